package com.selvalor.readonly.presenters;

import com.selvalor.readonly.models.Board;
import com.selvalor.readonly.models.BoardAndLinks;

import java.util.List;

final class BoardListMapper<T, R> implements j.a.z.f_2 {
    public static final BoardListMapper INSTANCE = new BoardListMapper<>();

    /**
     * Sets each board's linkCount from its links, then collects the boards in order; an empty
     * input gives an empty list.
     */
    public final j.a.f_2<List<Board>> apply(List<BoardAndLinks> boardAndLinks) {
        l.s.d.h_2.c(boardAndLinks, "boardAndLinks");
        return j.a.f_2.E(boardAndLinks).v(BoardLinkCounter.INSTANCE).H(BoardExtractor.INSTANCE).g0().d();
    }

    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }
}
