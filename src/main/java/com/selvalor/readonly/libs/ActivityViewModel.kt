/*
 * Base view model that tracks the attached activity as a stream of optional views: onResume pushes
 * the view, while onCreate and onPause push an empty value. The views stream keeps only present
 * values, and bindToLifecycle follows the newest view's lifecycle events to end a source stream on
 * a final destroy. Activity results and intents are relayed through publish processors, and
 * disposables registered through addDisposable are disposed together in onDestroy.
 */
package com.selvalor.readonly.libs

import android.content.Intent
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import com.selvalor.readonly.sources.ActivityLifecycleSource
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import timber.log.Timber

open class ActivityViewModel<ViewType: ActivityLifecycleSource> : ViewModel() {
    private val viewChanges: PublishProcessor<Optional<ViewType>> = PublishProcessor.create()
    /**
     * Empty values are filtered out before the cast, so views emits only attached activities and a
     * drop emits nothing here.
     */
    private val views: Flowable<ViewType> = viewChanges.filter(OptionalPresentFilter).map(ActivityOptionalValueMapper) as Flowable<ViewType>
    private val disposables = CompositeDisposable()
    private val activityResultProcessor: PublishProcessor<Optional<ActivityResult>> =  PublishProcessor.create()
    private val intentProcessor: PublishProcessor<Intent> = PublishProcessor.create()

    /**
     * The processors themselves are exposed, so callers can both subscribe and push values
     * directly.
     */
    val activityResults: PublishProcessor<Optional<ActivityResult>> get() = activityResultProcessor
    val intents: PublishProcessor<Intent> get() = intentProcessor

    @CallSuper
    open fun onCreate() {
        Timber.d("onCreate ${this.toString()}")
        dropView()
    }

    @CallSuper
    open fun onDestroy() {
        Timber.d("onDestroy ${this.toString()}")
        // A disposed CompositeDisposable stays disposed, so anything passed to addDisposable after
        // this is disposed at once and add returns false.
        disposables.dispose()
    }

    @CallSuper
    open fun onPause() {
        Timber.d("onPause ${this.toString()}")
        dropView()
    }

    @CallSuper
    fun onResume(view: Any) {
        Timber.d("onResume ${this.toString()}")
        takeView(view)
    }

    private fun takeView(view: Any) {
        Timber.d("onTakeView ${this.toString()} $view")
        @Suppress("UNCHECKED_CAST")
        viewChanges.onNext(Optional(view as? ViewType))
    }

    private fun dropView() {
        Timber.d("dropView ${this.toString()}")
        viewChanges.onNext(Optional(null))
    }

    fun postActivityResult(activityResult: ActivityResult) {
        activityResultProcessor.onNext(Optional(activityResult))
    }

    fun postIntent(intent: Intent) {
        intentProcessor.onNext(intent)
    }

    // Ends the source stream once the current view reaches its final lifecycle event.
    protected fun <T : Any> bindToLifecycle(): FlowableTransformer<T, T> {
        return FlowableTransformer<T, T> { source ->
            source.takeUntil(
                views
                    .switchMap(ActivityViewLifecycleMapper)
                    .filter { shouldDispose(it.first, it.second) }
            )
        }
    }

    // An activity only counts as gone when it is destroyed while finishing, not on configuration changes.
    private fun shouldDispose(view: ActivityLifecycleSource, event: ActivityEvent): Boolean {
        if (view is BaseActivity<*>) {
            return event == ActivityEvent.DESTROY && view.isFinishing
        } else {
            return event ==  ActivityEvent.DESTROY
        }
    }

    fun addDisposable(disposable: Disposable): Boolean = disposables.add(disposable)
}
