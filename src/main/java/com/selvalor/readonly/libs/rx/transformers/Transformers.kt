package com.selvalor.readonly.libs.rx.transformers

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.processors.FlowableProcessor

/**
 * The stream operators that presenters and screens compose into their streams.
 */
class Transformers {

    /**
     * takeWhen completes when the trigger completes, not the source, and source errors still pass
     * through. pipeErrorsTo does not resubscribe the source, so any values it would have emitted
     * after the error are lost.
     */
    companion object {

        /**
         * Emits the latest source value each time the trigger emits; trigger emissions before the
         * source's first value are dropped.
         */
        @JvmStatic
        fun <T : Any> takeWhen(trigger: Flowable<*>): FlowableTransformer<T, T> =
            FlowableTransformer { source ->
                trigger.withLatestFrom(source, BiFunction<Any?, T, T> { _, value -> value })
            }

        /**
         * Sends an error to the given processor and completes instead of failing, so the stream
         * that switches to this one goes on.
         */
        @JvmStatic
        fun <T : Any> pipeErrorsTo(errors: FlowableProcessor<Throwable>): FlowableTransformer<T, T> =
            FlowableTransformer { source ->
                source.doOnError { errors.onNext(it) }
                    .onErrorResumeNext(Flowable.empty<T>())
            }

        /**
         * Delivers the values on the Android main thread.
         */
        @JvmStatic
        fun <T : Any> observeOnMain(): FlowableTransformer<T, T> =
            FlowableTransformer { source -> source.observeOn(AndroidSchedulers.mainThread()) }
    }
}
