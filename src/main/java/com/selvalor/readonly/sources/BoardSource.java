package com.selvalor.readonly.sources;

import j.a.n_2;

/**
 * Source of the board list as a reactive stream.
 */
public interface BoardSource {

    n_2<h.f.a.e.a> getBoards();

}
