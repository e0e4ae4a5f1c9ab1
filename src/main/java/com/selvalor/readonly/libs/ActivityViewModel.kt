package com.selvalor.readonly.libs

import android.content.Intent
import androidx.annotation.CallSuper
import androidx.lifecycle.w
import com.selvalor.readonly.sources.BoardSource

/**
 * Holds the current view as a stream; a null entry means no view is attached, and lifecycle-bound
 * streams follow whichever view is present.
 */
open class ActivityViewModel<ViewType: BoardSource> : w() {
    private val viewChanges: j.a.f0.c<Optional<ViewType>> = j.a.f0.c.k0()
    /**
     * Null entries are filtered out, so this stream only emits attached views.
     */
    private val views: j.a.f<ViewType> = viewChanges.x(ActivityNonEmptyFilter).H(ActivityOptionalValueMapper) as j.a.f<ViewType>
    private val disposables = j.a.w.b()
    private val activityResults: j.a.f0.c<Optional<ActivityResult>> =  j.a.f0.c.k0()
    private val intents: j.a.f0.c<Intent> = j.a.f0.c.k0()

    val getActivityResults: j.a.f0.c<Optional<ActivityResult>> get() = activityResults
    val getIntents: j.a.f0.c<Intent> get() = intents

    @CallSuper
    open fun onCreate() {
        p.a.a.a("onCreate ${this.toString()}")
        // Starts detached, so nothing binds to a view until onResume supplies one.
        dropView()
    }

    @CallSuper
    open fun onDestroy() {
        p.a.a.a("onDestroy ${this.toString()}")
        disposables.d()
    }

    @CallSuper
    open fun onPause() {
        p.a.a.a("onPause ${this.toString()}")
        dropView()
    }

    @CallSuper
    fun onResume(view: Any) {
        p.a.a.a("onResume ${this.toString()}")
        // A view that is not a ViewType is wrapped as null and so behaves like a detached view.
        takeView(view)
    }

    private fun takeView(view: Any) {
        p.a.a.a("onTakeView ${this.toString()} $view")
        @Suppress("UNCHECKED_CAST")
        viewChanges.e(Optional(view as? ViewType))
    }

    private fun dropView() {
        p.a.a.a("dropView ${this.toString()}")
        viewChanges.e(Optional(null))
    }

    fun postActivityResult(activityResult: ActivityResult) {
        activityResults.e(Optional(activityResult))
    }

    fun postIntent(intent: Intent) {
        intents.e(intent)
    }

    // Ends the source stream once the current view reaches its final lifecycle event.
    protected fun <T : Any> bindToLifecycle(): j.a.j<T, T> {
        // Each newly attached view replaces the previous view's event stream, so only the latest
        // view can end the source.
        return j.a.j<T, T> { source ->
            source.f0(
                views
                    .b0(ActivityViewLifecycleMapper)
                    .x { shouldDispose(it.first, it.second) }
            )
        }
    }

    // An activity only counts as gone when it is destroyed while finishing, not on configuration changes.
    private fun shouldDispose(view: BoardSource, event: h.f.a.e.a): Boolean {
        if (view is BaseActivity) {
            return event == h.f.a.e.a.DESTROY && view.isFinishing
        } else {
            return event ==  h.f.a.e.a.DESTROY
        }
    }

    /**
     * Added disposables are released together in onDestroy.
     */
    fun addDisposable(disposable: j.a.w.c): Boolean = disposables.c(disposable)
}
