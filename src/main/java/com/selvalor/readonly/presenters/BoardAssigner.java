/*
 * Stamps the board held by one BoardAndLinks onto each Link passed through it, mutating and
 * returning the same Link instance so it can sit inside an RxJava map step.
 */
package com.selvalor.readonly.presenters;

import androidx.annotation.NonNull;

import com.selvalor.readonly.models.BoardAndLinks;
import com.selvalor.readonly.models.Link;

import io.reactivex.functions.Function;

final class BoardAssigner<T, R> implements Function<Link, Link> {
    private final BoardAndLinks boardAndLinks;

    public final Link attachBoard(@NonNull final Link link) {
        link.setBoard(this.boardAndLinks.getBoard());

        return link;
    }

    @Override
    public Link apply(Link link) {
        attachBoard(link);
        return link;
    }

    BoardAssigner(BoardAndLinks boardAndLinks) {
        this.boardAndLinks = boardAndLinks;
    }
}
