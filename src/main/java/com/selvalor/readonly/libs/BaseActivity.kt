package com.selvalor.readonly.libs

import android.content.Intent
import android.os.Bundle
import androidx.annotation.AnimRes
import androidx.annotation.CallSuper
import com.selvalor.readonly.sources.ActivityLifecycleSource
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the app's screens. A subclass sets viewModel before calling super.onCreate; this class
 * then hands the view model the intent, the activity results and the screen itself while it is
 * resumed.
 */
abstract class BaseActivity<VM : ActivityViewModel<*>> : RxAppCompatActivity(), ActivityLifecycleSource {
    /**
     * Must be assigned before super.onCreate runs. onCreate below reads it and throws
     * UninitializedPropertyAccessException if it is unset.
     */
    lateinit var viewModel: VM
    private val disposables = CompositeDisposable()

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model sees onCreate before the launch intent is posted. Later intents reach it
        // through onNewIntent the same way.
        viewModel.onCreate()
        viewModel.postIntent(intent)
    }

    @CallSuper
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        viewModel.postIntent(intent)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        viewModel.onResume(this)
    }

    @CallSuper
    override fun onPause() {
        // The view model lets go of the screen before the activity pauses. This mirrors onResume,
        // which attaches it only after super.onResume.
        viewModel.onPause()
        super.onPause()
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.postActivityResult(ActivityResult(requestCode, resultCode, data))
    }

    @CallSuper
    override fun onDestroy() {
        disposables.dispose()
        // The view model outlives configuration changes, so it ends only with a finishing screen.
        if (isFinishing) {
            viewModel.onDestroy()
        }
        super.onDestroy()
    }

    /**
     * The lifecycle events of this screen, which bind the view model's streams to it.
     */
    override fun getLifecycleEvents(): Observable<ActivityEvent> = lifecycle()

    /**
     * Disposed when the screen is destroyed.
     */
    fun addDisposable(disposable: Disposable): Boolean = disposables.add(disposable)

    /**
     * Shows the up arrow in the support action bar; it acts as back.
     */
    protected fun enableHomeUp() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up goes through onBackPressed, so a subclass overriding emitBackPressed handles up and
        // back alike.
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        emitBackPressed()
    }

    /**
     * Override to intercept back, and call back() to actually leave.
     */
    open fun emitBackPressed() {
        back()
    }

    /**
     * Leaves the screen as back does, with the screen's transition animations if it has any.
     */
    fun back() {
        // Goes to the platform back directly, because calling onBackPressed here would loop
        // through emitBackPressed again.
        super.onBackPressed()
        getTransitionAnimations()?.let { transition(it) }
    }

    /**
     * The enter/exit animations to run when the screen is left; none by default.
     */
    protected open fun getTransitionAnimations(): Pair<Int, Int>? = null

    fun startActivityWithTransition(intent: Intent, @AnimRes enterAnim: Int, @AnimRes exitAnim: Int) {
        startActivity(intent)
        // The animation override applies to the transition just started, so it must follow
        // startActivity.
        overridePendingTransition(enterAnim, exitAnim)
    }
}
