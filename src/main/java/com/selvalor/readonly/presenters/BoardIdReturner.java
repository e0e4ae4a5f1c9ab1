/*
 * Ignores the link list it receives and returns the board id captured at construction, so a stream
 * of a board's links can be mapped back to that board.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.models.Link;

import java.util.List;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class BoardIdReturner<T, R> implements Function<List<Link>, String> {
    final String boardId;

    BoardIdReturner(String boardId) {
        this.boardId = boardId;
    }

    @Override
    public final String apply(List<Link> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return boardId;
    }
}
