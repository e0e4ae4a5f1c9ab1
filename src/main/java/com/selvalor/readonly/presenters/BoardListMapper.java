/*
 * Turns one list of boards with their links into a Flowable that emits a single List of Board,
 * with each board's link count set first.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.models.Board;
import com.selvalor.readonly.models.BoardAndLinks;

import java.util.List;

final class BoardListMapper<T, R> implements io.reactivex.functions.Function {
    public static final BoardListMapper INSTANCE = new BoardListMapper<>();

    public final io.reactivex.Flowable<List<Board>> apply(List<BoardAndLinks> boardAndLinks) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(boardAndLinks, "boardAndLinks");
        // doOnNext must run before map, because BoardExtractor drops the links. toList emits once
        // at completion, so an empty input yields one empty list.
        return io.reactivex.Flowable.fromIterable(boardAndLinks).doOnNext(BoardLinkCounter.INSTANCE).map(BoardExtractor.INSTANCE).toList().toFlowable();
    }

    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }
}
