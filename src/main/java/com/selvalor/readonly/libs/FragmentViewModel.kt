package com.selvalor.readonly.libs

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.lifecycle.w
import com.selvalor.readonly.sources.EditableBoardSource

/**
 * Same view tracking as the activity model, but streams end when the fragment view detaches.
 */
open class FragmentViewModel<ViewType: EditableBoardSource> : w() {
    private val argumentsSubject = j.a.f0.c.k0<Bundle>()
    private val viewChanges: j.a.f0.c<Optional<ViewType>> = j.a.f0.c.k0()
    private val views: j.a.f<ViewType> = viewChanges.x(FragmentNonEmptyFilter).H(FragmentOptionalValueMapper) as j.a.f<ViewType>
    private val activityResults: j.a.f0.c<Optional<ActivityResult>> = j.a.f0.c.k0()
    private val disposables = j.a.w.b()

    fun getArgumentsSubject(): j.a.f0.c<Bundle> {
        return argumentsSubject
    }

    @CallSuper
    open fun onCreate() {
        p.a.a.a("onCreate ${this.toString()}")
        // Starts detached until onResume supplies a view.
        dropView()
    }

    @CallSuper
    fun onDestroy() {
        p.a.a.a("onDestroy ${this.toString()}")
        dropView()
    }

    @CallSuper
    fun onDestroyView() {
        p.a.a.a("onDestroyView ${this.toString()}")
        // Disposables are released with the fragment view rather than the fragment, since views
        // are recreated while the model survives.
        disposables.d()
    }

    @CallSuper
    fun onPause() {
        p.a.a.a("onPause ${this.toString()}")
        dropView()
    }

    @CallSuper
    fun onResume(view: Any) {
        p.a.a.a("onResume ${this.toString()}")
        // A view that is not a ViewType is wrapped as null and treated as detached.
        takeView(view)
    }

    private fun takeView(view: Any) {
        p.a.a.a("onTakeView ${this.toString()} $view}")
        @Suppress("UNCHECKED_CAST")
        viewChanges.e(Optional(view as? ViewType))
    }

    private fun dropView() {
        p.a.a.a("dropView ${this.toString()}")
        viewChanges.e(Optional(null))
    }

    fun postArguments(arguments: Bundle) {
        argumentsSubject.e(arguments)
    }

    // Ends the source stream once the current fragment view is detached.
    protected fun <T : Any> bindToLifecycle(): j.a.j<T, T> {
        // Switches to the latest view's events; the first DETACH ends the source.
        return j.a.j<T, T> { source ->
            source.f0(views
                .b0(FragmentViewLifecycleMapper)
                .x(DetachEventFilter)
            )
        }
    }
}
