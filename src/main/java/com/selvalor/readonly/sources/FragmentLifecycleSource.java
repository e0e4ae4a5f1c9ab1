package com.selvalor.readonly.sources;

import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.Observable;

/**
 * Source of a fragment's lifecycle events as a reactive stream.
 */
public interface FragmentLifecycleSource {

    /**
     * Emits each lifecycle event as the fragment passes through it.
     */
    Observable<FragmentEvent> getLifecycleEvents();

}
