package com.selvalor.readonly.libs

import com.selvalor.readonly.sources.EditableBoardSource
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Function

/**
 * Buffers fragment lifecycle events so none are dropped under backpressure.
 */
object FragmentViewLifecycleMapper : Function<EditableBoardSource, Flowable<FragmentEvent>> {
    override fun apply(view: EditableBoardSource): Flowable<FragmentEvent> {
        return view.editableBoards.toFlowable(BackpressureStrategy.BUFFER)
    }
}
