package com.selvalor.readonly.ui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.selvalor.readonly.R
import com.selvalor.readonly.ResourceIds
import com.selvalor.readonly.board.bind.FavoriteAnimationDialog
import com.selvalor.readonly.libs.BaseActivity
import com.selvalor.readonly.libs.ViewModelFactory
import com.selvalor.readonly.libs.getAppComponent
import com.selvalor.readonly.libs.isNetworkAvailable
import com.selvalor.readonly.libs.startShareTextChooser
import com.selvalor.readonly.libs.utils.ClipboardHelper
import com.selvalor.readonly.libs.utils.DownloadHelper
import com.selvalor.readonly.models.Link
import com.selvalor.readonly.presenters.LinkDetailsPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import javax.inject.Inject

/**
 * Reads one link (intent_link_id) in a WebView; the presenter loads it and marks it read. Offline,
 * the copy that SaveService kept is shown. The "more" popup holds page navigation and the link's
 * actions; downloads started by the page go through DownloadHelper.
 */
class LinkDetailsActivity : BaseActivity<LinkDetailsPresenter>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The link on screen; null until the presenter has loaded it.
     */
    private var link: Link? = null

    /**
     * Resolved on first use, which must come after setContentView; a layout without web_view
     * throws.
     */
    private val webView by lazy { findViewById<WebView>(ResourceIds.web_view)!! }

    /**
     * Focusable, so a touch outside or back closes it. Inflated without a parent, the layout's
     * own width is lost, hence the fixed width here.
     */
    private val popupWindow by lazy {
        // Inflated with no root, so the view gets no layout params from a parent.
        PopupWindow(layoutInflater.inflate(R.layout.popup_link_details, null),
                (POPUP_WIDTH_DP * resources.displayMetrics.density).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT, true)
    }

    @SuppressLint("CheckResult", "SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run first: viewModelFactory is lateinit.
        getAppComponent().inject(this)

        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(LinkDetailsPresenter::class.java)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_link_details)

        findViewById<View>(ResourceIds.close)!!.setOnClickListener { back() }
        findViewById<View>(ResourceIds.more)!!.setOnClickListener { popupWindow.showAsDropDown(it) }

        val progress = findViewById<ProgressBar>(ResourceIds.progress)!!
        // SetJavaScriptEnabled is suppressed on onCreate for this line.
        webView.settings.javaScriptEnabled = true
        // Pages open inside this screen rather than in another browser.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The bar hides at 100 and shows again when the next load reports progress.
                progress.progress = newProgress
                progress.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        // Only the URL and MIME type are passed on; user agent, content disposition and length are
        // dropped.
        webView.setDownloadListener { url, _, _, mimeType, _ ->
            DownloadHelper.downloadFile(this, url, mimeType)
        }

        // Popup menu
        popupWindow.contentView.run {
            // With no history the entry still closes the popup and does nothing else.
            onPopupClick(ResourceIds.popup_menu_btn_back) { if (webView.canGoBack()) webView.goBack() }
            onPopupClick(ResourceIds.popup_menu_btn_forward) { if (webView.canGoForward()) webView.goForward() }
            onPopupClick(ResourceIds.popup_menu_btn_refresh) { webView.reload() }
            // link is null until the presenter loads it; until then these entries only close the
            // popup.
            onPopupClick(ResourceIds.popup_menu_btn_copy_link) { link?.let { ClipboardHelper.copyToClipboard(this@LinkDetailsActivity, it.url) } }
            onPopupClick(ResourceIds.popup_menu_btn_favorite) { viewModel.onFavoriteClicked() }
            onPopupClick(ResourceIds.popup_menu_btn_move) { link?.let { showSelectBoardActivity(it) } }
            onPopupClick(ResourceIds.popup_menu_btn_open_with_other_browser) { link?.let { openWithOtherBrowser(it.url) } }
            onPopupClick(ResourceIds.popup_menu_btn_share) { link?.let { startShareTextChooser(it.url) } }
        }

        viewModel.linkChanges
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { showLink(it) }

        // Emitted when a click is making the link a favorite.
        viewModel.favoritedEvents
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe {
                    FavoriteAnimationDialog.newInstance()
                            .show(supportFragmentManager, FavoriteAnimationDialog::class.java.simpleName)
                }
    }

    override fun onDestroy() {
        // A popup still showing when the activity goes would leak its window.
        popupWindow.dismiss()
        super.onDestroy()
    }

    /**
     * Each popup entry runs its action, then closes the popup.
     */
    private fun View.onPopupClick(id: Int, action: () -> Unit) {
        findViewById<View>(id)!!.setOnClickListener {
            action()
            popupWindow.dismiss()
        }
    }

    /**
     * Each emission replaces the link and loads its page again.
     */
    private fun showLink(link: Link) {
        this.link = link
        findViewById<TextView>(ResourceIds.web_title)!!.text = link.title
        findViewById<TextView>(ResourceIds.url)!!.text = link.url

        // Offline, the saved copy is shown; its relative addresses resolve against the link's URL.
        if (!isNetworkAvailable() && link.location.isNotEmpty()) {
            // readText decodes as UTF-8, matching the encoding given; the link's URL is also the
            // history entry.
            webView.loadDataWithBaseURL(link.url, File(link.location).readText(), "text/html", "UTF-8", link.url)
        } else {
            // The network is checked only here; the popup's refresh reloads whatever is already
            // loaded.
            webView.loadUrl(link.url)
        }
    }

    private fun showSelectBoardActivity(link: Link) {
        Intent(this, SelectBoardActivity::class.java).apply {
            // SelectBoardActivity takes the link from this extra.
            putExtra("com.selvalor.readonly.intent_link", link)
            startActivity(this)
        }
    }

    private fun openWithOtherBrowser(url: String) {
        // No chooser: the system's handler for the URL opens it, or the system asks.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        /**
         * Scaled by display density: 240 dp at density 2.0 gives 480 px.
         */
        private const val POPUP_WIDTH_DP = 240
    }
}
