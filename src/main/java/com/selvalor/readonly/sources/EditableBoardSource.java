package com.selvalor.readonly.sources;

import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.Observable;

/**
 * Source of boards that can be edited, as a reactive stream.
 */
public interface EditableBoardSource {

    Observable<FragmentEvent> getEditableBoards();

}
