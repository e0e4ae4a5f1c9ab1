/*
 * Side-effect step that stores how many links a BoardAndLinks holds on its Board as the board's
 * link count.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.models.BoardAndLinks;

final class BoardLinkCounter<T> implements io.reactivex.functions.Consumer<BoardAndLinks> {
    public static final BoardLinkCounter INSTANCE = new BoardLinkCounter<>();

    @Override
    public final void accept(BoardAndLinks links) {
        links.getBoard().setLinkCount(links.getLinks().size());
    }
}
