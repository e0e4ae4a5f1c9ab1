package com.selvalor.readonly.sources;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Observable;

/**
 * Source of an activity's lifecycle events as a reactive stream.
 */
public interface ActivityLifecycleSource {

    /**
     * Emits each lifecycle event as the activity passes through it.
     */
    Observable<ActivityEvent> getLifecycleEvents();

}
