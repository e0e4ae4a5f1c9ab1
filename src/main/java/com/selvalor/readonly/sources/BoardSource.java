package com.selvalor.readonly.sources;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Observable;

/**
 * Source of the board list as a reactive stream.
 */
public interface BoardSource {

    Observable<ActivityEvent> getBoards();

}
