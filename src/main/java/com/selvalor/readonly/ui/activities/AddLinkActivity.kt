package com.selvalor.readonly.ui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxbinding2.view.RxView
import com.selvalor.readonly.R
import com.selvalor.readonly.databinding.ActivityAddLinkBinding
import com.selvalor.readonly.libs.BaseActivity
import com.selvalor.readonly.libs.ViewModelFactory
import com.selvalor.readonly.libs.getAppComponent
import com.selvalor.readonly.libs.showToast
import com.selvalor.readonly.presenters.AddLinkPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * Receives a URL shared from another app (ACTION_SEND, text/plain) and saves it: the presenter
 * gets the launch intent, fetches the page and writes the link. The screen shows the shared text,
 * then "Link saved" or the presenter's message, and closes when the presenter completes (5 s
 * after the last link) or at once on a tap.
 */
class AddLinkActivity : BaseActivity<AddLinkPresenter>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: ActivityAddLinkBinding

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run first: viewModelFactory is lateinit.
        getAppComponent().inject(this)

        // ViewModelProvider keeps the same presenter across rotation; it is assigned before
        // super.onCreate, so it exists when the base class runs.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(AddLinkPresenter::class.java)

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_link)

        // A missing EXTRA_TEXT leaves the field empty.
        binding.url.text = intent.getStringExtra(Intent.EXTRA_TEXT)

        // A tap closes the screen without waiting for the presenter's delay.
        RxView.clicks(binding.root)
                .compose(bindToLifecycle())
                .subscribe { viewModel.requestClose() }

        // Each written link emits true here.
        viewModel.linkSaved
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { saved ->
                    if (saved) {
                        // Only true changes the screen; false leaves the progress indicator
                        // showing.
                        binding.progress.visibility = View.GONE
                        binding.messageLinkSaved.visibility = View.VISIBLE
                    }
                }

        viewModel.messages
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { messageRes ->
                    binding.progress.visibility = View.GONE
                    // messageRes is a string resource id, used for both the text view and the
                    // toast.
                    binding.message.setText(messageRes)
                    // Also a toast, which stays when the screen closes right after (signed out).
                    showToast(messageRes)
                }

        // Also fires when requestClose is called from a tap.
        viewModel.finished
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle<Any>())
                .subscribe { finish() }
    }
}
