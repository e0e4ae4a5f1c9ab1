/*
 * Wires the reset-password screen to its presenter through Rx streams. Trimmed text from the email
 * field goes into submitEmail, and the presenter's emailValid, resetStarted, errorMessage and
 * submittedEmail streams drive the button state, the keyboard, toasts and the screen's result.
 * Presenter outputs are moved to the main thread before they touch views, and each subscription
 * ends with the activity's lifecycle.
 */
package com.selvalor.readonly.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding2.widget.RxTextView
import com.selvalor.readonly.R
import com.selvalor.readonly.ResourceIds
import com.selvalor.readonly.databinding.ActivityResetPasswordBinding
import com.selvalor.readonly.libs.BaseActivity
import com.selvalor.readonly.libs.ViewModelFactory
import com.selvalor.readonly.libs.getAppComponent
import com.selvalor.readonly.libs.hideSoftKeyboard
import com.selvalor.readonly.libs.showToast
import com.selvalor.readonly.presenters.ResetPasswordPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * Sends a password-reset mail to the typed email. The submit button (binding slot 1, requestReset)
 * is enabled only for a valid email; once the mail is sent the screen closes with RESULT_OK and
 * the email in intent_email, which SignInWithEmailActivity fills in.
 */
class ResetPasswordActivity : BaseActivity<ResetPasswordPresenter>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: ActivityResetPasswordBinding

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run first: viewModelFactory is lateinit.
        getAppComponent().inject(this)

        // Set before super.onCreate, so the presenter is in place when the base class's onCreate
        // runs.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(ResetPasswordPresenter::class.java)

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password)
        // The layout holds the presenter itself, so its click calls reach the presenter with no
        // listener set up here.
        binding.setViewModel(viewModel)

        setSupportActionBar(findViewById(ResourceIds.toolbar))
        enableHomeUp()

        RxTextView.textChanges(findViewById<TextInputEditText>(ResourceIds.email)!!)
                .map { it.trim().toString() }
                .compose(bindToLifecycle())
                .subscribe { viewModel.submitEmail(it) }

        viewModel.emailValid
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { binding.setEmailValid(it) }

        viewModel.resetStarted
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { hideSoftKeyboard() }

        viewModel.errorMessage
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { showToast(it) }

        // The result is set before finish(), so the calling screen receives RESULT_OK with the
        // email.
        viewModel.submittedEmail
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { email ->
                    setResult(Activity.RESULT_OK, Intent().putExtra("com.selvalor.readonly.intent_email", email))
                    finish()
                }
    }
}
