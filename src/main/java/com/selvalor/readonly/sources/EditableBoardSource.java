package com.selvalor.readonly.sources;

import j.a.n_2;

/**
 * Source of boards that can be edited, as a reactive stream.
 */
public interface EditableBoardSource {

    n_2<h.f.a.e.b> getEditableBoards();

}
