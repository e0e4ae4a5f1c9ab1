/*
 * Base view model for fragments that tracks the attached fragment as a stream of optional views:
 * onResume pushes it, while onCreate, onPause and onDestroy push an empty value. bindToLifecycle
 * follows the newest present view's lifecycle events and ends a source stream at DETACH. Fragment
 * arguments are relayed through a publish processor fed by postArguments.
 */
package com.selvalor.readonly.libs

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import com.selvalor.readonly.sources.FragmentLifecycleSource
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import timber.log.Timber

open class FragmentViewModel<ViewType: FragmentLifecycleSource> : ViewModel() {
    private val argumentsSubject = PublishProcessor.create<Bundle>()
    private val viewChanges: PublishProcessor<Optional<ViewType>> = PublishProcessor.create()
    private val views: Flowable<ViewType> = viewChanges.filter(OptionalPresentFilter).map(FragmentOptionalValueMapper) as Flowable<ViewType>
    private val activityResults: PublishProcessor<Optional<ActivityResult>> = PublishProcessor.create()
    private val disposables = CompositeDisposable()

    /**
     * Returns the processor itself; a PublishProcessor replays nothing, so subscribers see only
     * arguments posted after they subscribe.
     */
    fun getArgumentsSubject(): PublishProcessor<Bundle> {
        return argumentsSubject
    }

    @CallSuper
    open fun onCreate() {
        Timber.d("onCreate ${this.toString()}")
        dropView()
    }

    @CallSuper
    fun onDestroy() {
        Timber.d("onDestroy ${this.toString()}")
        dropView()
    }

    @CallSuper
    fun onDestroyView() {
        Timber.d("onDestroyView ${this.toString()}")
        disposables.dispose()
    }

    @CallSuper
    fun onPause() {
        Timber.d("onPause ${this.toString()}")
        dropView()
    }

    @CallSuper
    fun onResume(view: Any) {
        Timber.d("onResume ${this.toString()}")
        takeView(view)
    }

    private fun takeView(view: Any) {
        Timber.d("onTakeView ${this.toString()} $view}")
        @Suppress("UNCHECKED_CAST")
        viewChanges.onNext(Optional(view as? ViewType))
    }

    private fun dropView() {
        Timber.d("dropView ${this.toString()}")
        viewChanges.onNext(Optional(null))
    }

    fun postArguments(arguments: Bundle) {
        argumentsSubject.onNext(arguments)
    }

    // Ends the source stream once the current fragment view is detached.
    protected fun <T : Any> bindToLifecycle(): FlowableTransformer<T, T> {
        return FlowableTransformer<T, T> { source ->
            source.takeUntil(views
                .switchMap(FragmentViewLifecycleMapper)
                .filter(DetachEventFilter)
            )
        }
    }
}
