package com.selvalor.readonly.libs

import com.selvalor.readonly.sources.BoardSource
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Function

/**
 * Pairs every lifecycle event with the view that produced it, so the dispose check can inspect
 * that view.
 */
object ActivityViewLifecycleMapper : Function<BoardSource, Flowable<Pair<BoardSource, ActivityEvent>>> {
    override fun apply(view: BoardSource): Flowable<Pair<BoardSource, ActivityEvent>> {
        return view.boards
                .map(ActivityViewEventPairMapper(view))
                .toFlowable(BackpressureStrategy.BUFFER)
    }

    private class ActivityViewEventPairMapper constructor(private val view: BoardSource) : Function<ActivityEvent, Pair<BoardSource, ActivityEvent>> {

        override fun apply(event: ActivityEvent): Pair<BoardSource, ActivityEvent> {
            return Pair(view, event)
        }
    }
}
