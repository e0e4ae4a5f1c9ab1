/*
 * Maps a fragment view to its lifecycle events as a Flowable, buffering under backpressure; unlike
 * the activity version, events are not paired with their source.
 */
package com.selvalor.readonly.libs

import com.selvalor.readonly.sources.FragmentLifecycleSource
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Function

object FragmentViewLifecycleMapper : Function<FragmentLifecycleSource, Flowable<FragmentEvent>> {
    override fun apply(view: FragmentLifecycleSource): Flowable<FragmentEvent> {
        return view.lifecycleEvents.toFlowable(BackpressureStrategy.BUFFER)
    }
}
