/*
 * Turns one ActivityLifecycleSource into a Flowable of its lifecycle events, each paired with that
 * same source, so a downstream filter can inspect the emitting activity alongside the event.
 */
package com.selvalor.readonly.libs

import com.selvalor.readonly.sources.ActivityLifecycleSource
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Function

object ActivityViewLifecycleMapper : Function<ActivityLifecycleSource, Flowable<Pair<ActivityLifecycleSource, ActivityEvent>>> {
    override fun apply(view: ActivityLifecycleSource): Flowable<Pair<ActivityLifecycleSource, ActivityEvent>> {
        return view.lifecycleEvents
                .map(ActivityViewEventPairMapper(view))
                .toFlowable(BackpressureStrategy.BUFFER)
    }

    private class ActivityViewEventPairMapper constructor(private val view: ActivityLifecycleSource) : Function<ActivityEvent, Pair<ActivityLifecycleSource, ActivityEvent>> {

        override fun apply(event: ActivityEvent): Pair<ActivityLifecycleSource, ActivityEvent> {
            return Pair(view, event)
        }
    }
}
