/*
 * Turns a BoardAndLinks into a Flowable that emits a single list and then completes: every link of
 * the board, in its original order, each with the board attached by a fresh BoardAssigner.
 */
package com.selvalor.readonly.presenters;

import androidx.annotation.NonNull;

import com.selvalor.readonly.models.BoardAndLinks;
import com.selvalor.readonly.models.Link;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

final class BoardLinksMapper<T, R> implements Function<BoardAndLinks, Flowable<List<Link>>> {
    public static final BoardLinksMapper<BoardAndLinks, Flowable<List<Link>>> INSTANCE = new BoardLinksMapper<>();

    @NonNull
    @Override
    public final Flowable<List<Link>> apply(@NonNull final BoardAndLinks boardAndLinks) {
        return Flowable.fromIterable(boardAndLinks.getLinks()).map(new BoardAssigner(boardAndLinks)).toList().toFlowable();
    }

    BoardLinksMapper() {
    }
}
