/*
 * Runs a search screen for saved links. It feeds the search box into the presenter, lists the
 * results, and turns the presenter's output streams into navigation, a bottom sheet of link
 * actions, snackbars and a share chooser. onCreate has to inject dependencies and create the
 * presenter before super.onCreate runs and before the lazy adapter is first touched. Each
 * subscription is bound to the lifecycle so that it ends with the activity. Buttons on the sheet
 * send requests to the presenter, which answers through sheetState, the label streams and the
 * update streams that the private helpers handle.
 */
package com.selvalor.readonly.ui.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.selvalor.readonly.R
import com.selvalor.readonly.ResourceIds
import com.selvalor.readonly.databinding.ActivitySearchBinding
import com.selvalor.readonly.libs.BaseActivity
import com.selvalor.readonly.libs.Transitions
import com.selvalor.readonly.libs.ViewModelFactory
import com.selvalor.readonly.libs.getAppComponent
import com.selvalor.readonly.libs.isNetworkAvailable
import com.selvalor.readonly.libs.showToast
import com.selvalor.readonly.libs.vibrate
import com.selvalor.readonly.libs.rx.transformers.Transformers
import com.selvalor.readonly.models.Link
import com.selvalor.readonly.presenters.SearchPresenter
import com.selvalor.readonly.adapters.LinkAdapter
import com.selvalor.readonly.board.bind.FavoriteAnimationDialog
import com.selvalor.readonly.ui.widgets.EmptyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SearchActivity : BaseActivity<SearchPresenter>() {

    /**
     * Set by getAppComponent().inject(this) at the start of onCreate and read only to build the
     * presenter, so it is unset before that call.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: ActivitySearchBinding
    override fun getTransitionAnimations(): Pair<Int, Int> = Transitions.instance.defaultTransition()

    /**
     * Created on first access, at setType in onCreate, so it must not be touched before viewModel
     * is assigned.
     */
    private val adapter by lazy { LinkAdapter(viewModel) }

    /**
     * The sheet layout is inflated once, on first use. The button subscriptions in onCreate and
     * the later label and state helpers all work on this same view tree.
     */
    private val bottomSheetDialog by lazy {
        BottomSheetDialog(this).apply { setContentView(R.layout.content_bottom_sheet) }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come first because viewModelFactory is read on the next line.
        getAppComponent().inject(this)

        // The presenter is assigned before super.onCreate and before the lazy adapter is built,
        // because LinkAdapter receives it when it is constructed. ViewModelProvider returns the
        // instance already held in this viewModelStore if there is one.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(SearchPresenter::class.java)

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        // The layout reads query and clearVisible, which the queryText and queryNotEmpty
        // subscriptions below keep updated.
        binding.viewModel = viewModel

        setSupportActionBar(findViewById(ResourceIds.toolbar))
        enableHomeUp()

        // This is the first access to adapter, so this is the line that constructs the LinkAdapter
        // around the presenter.
        adapter.setType("search")
        findViewById<EmptyRecyclerView>(ResourceIds.recycler_view)!!
                .apply {
                    addItemDecoration(DividerItemDecoration(this@SearchActivity, DividerItemDecoration.VERTICAL))
                    adapter = this@SearchActivity.adapter
                    setEmptyView(this@SearchActivity.findViewById<AppCompatTextView>(ResourceIds.empty_view))
                }

        //Search
        findViewById<AppCompatEditText>(ResourceIds.search)!!.run {
            // Two sources feed one search call. Typed text is trimmed and emitted only after 200
            // ms pass with no further change, so typing "cat" quickly sends "cat" once. The
            // keyboard search action reads the current text at once, so a search right after
            // typing can send the same query from both sources.
            Observable.merge(
                    RxTextView.textChanges(this)
                            .debounce(200, TimeUnit.MILLISECONDS)
                            .map { it.trim().toString() },
                    RxTextView.editorActions(this)
                            .filter { action -> action == EditorInfo.IME_ACTION_SEARCH }
                            .map { text.toString().trim() }
            )
                    .compose(bindToLifecycle())
                    .subscribe { viewModel.search(it) }
        }

        //Bottom Sheet
        bottomSheetDialog.run {
            // Each sheet button maps to exactly one presenter request. The !! makes the app throw
            // here if the sheet layout lacks any of these ids.
            RxView.clicks(findViewById<View>(R.id.favorite)!!).compose(bindToLifecycle())
                    .subscribe { viewModel.requestFavorite() }
            RxView.clicks(findViewById<View>(R.id.archive)!!).compose(bindToLifecycle())
                    .subscribe { viewModel.requestArchive() }
            RxView.clicks(findViewById<View>(R.id.move)!!).compose(bindToLifecycle())
                    .subscribe { viewModel.requestMove() }
            RxView.clicks(findViewById<View>(R.id.share)!!).compose(bindToLifecycle())
                    .subscribe { viewModel.requestShare() }
            RxView.clicks(findViewById<View>(R.id.delete)!!).compose(bindToLifecycle())
                    .subscribe { viewModel.requestDelete() }
        }


        // Unlike the streams below, these two bindings get no observeOnMain, so they run on
        // whatever thread the presenter emits on.
        viewModel.queryText
                .compose(bindToLifecycle())
                .subscribe { binding.query = it }

        viewModel.queryNotEmpty
                .compose(bindToLifecycle())
                .subscribe { binding.clearVisible = it }

        // Each emission replaces the whole list: the adapter is cleared, refilled and redrawn in
        // full, with no item-level change events.
        viewModel.searchResults
                .compose(Transformers.observeOnMain())
                .compose(bindToLifecycle())
                .subscribe { results ->
                    adapter.clearLinks()
                    adapter.addLinks(results)
                    adapter.notifyDataSetChanged()
                }

        viewModel.linkClickStream
                .compose(Transformers.observeOnMain())
                .compose(bindToLifecycle())
                .subscribe { showLinkDetailsActivity(it) }

        viewModel.favoriteLabelRes
                .compose(Transformers.observeOnMain())
                .compose(bindToLifecycle())
                .subscribe { setFavoriteButtonText(it) }

        viewModel.archiveLabelRes
                .compose(Transformers.observeOnMain())
                .compose(bindToLifecycle())
                .subscribe { setArchiveButtonText(it) }


        // The presenter drives the sheet through BottomSheetBehavior state constants, which
        // setBottomSheetState applies.
        viewModel.sheetState
                .compose(Transformers.observeOnMain())
                .compose(bindToLifecycle())
                .subscribe { setBottomSheetState(it) }

        viewModel.favoritedUpdates
                .compose(Transformers.observeOnMain())
                .compose(bindToLifecycle())
                .subscribe {
                    // The emitted value is ignored, so every emission opens a new dialog.
                    showFavoriteAnimationDialog()
                }

        // Every emitted link opens the board picker for that link.
        viewModel.linksToMove
                .compose(Transformers.observeOnMain())
                .compose(bindToLifecycle())
                .subscribe { showSelectBoardActivity(it) }

        viewModel.shareUrls
                .compose(Transformers.observeOnMain())
                .compose(bindToLifecycle())
                .subscribe { startShareTextChooser(it) }

        viewModel.archivedUpdates
                .compose(Transformers.observeOnMain())
                .compose(bindToLifecycle())
                .subscribe { showLinkArchivedSnackbar(it) }

        viewModel.removedUpdates
                .compose(Transformers.observeOnMain())
                .compose(bindToLifecycle())
                .subscribe { showLinkDeletedSnackbar(it) }
    }

    /**
     * The state is always written to the behavior first. Only STATE_EXPANDED shows the dialog,
     * with a vibration, and only STATE_COLLAPSED dismisses it. Any other state, such as hidden or
     * dragging, changes the behavior alone.
     */
    private fun setBottomSheetState(state: Int) {
        bottomSheetDialog.behavior.state = state

        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            vibrate()
            bottomSheetDialog.show()
        } else if (state == BottomSheetBehavior.STATE_COLLAPSED) bottomSheetDialog.dismiss()
    }

    /**
     * The safe call skips the update if the view is missing. labelRes must be a string resource
     * id.
     */
    private fun setArchiveButtonText(labelRes: Int) {
        bottomSheetDialog.findViewById<TextView>(R.id.archive)?.setText(labelRes)
    }

    private fun setFavoriteButtonText(labelRes: Int) {
        bottomSheetDialog.findViewById<TextView>(R.id.favorite)?.setText(labelRes)
    }

    /**
     * The class's simple name is used as the fragment tag.
     */
    private fun showFavoriteAnimationDialog() {
        FavoriteAnimationDialog.newInstance()
                .show(supportFragmentManager, FavoriteAnimationDialog::class.java.simpleName)
    }

    /**
     * Undo calls requestUnarchive with the link captured when the snackbar was made. The !!
     * requires the layout's root view to be a ConstraintLayout.
     */
    private fun showLinkArchivedSnackbar(link: Link) {
        Snackbar.make(
                findViewById<ConstraintLayout>(ResourceIds.root)!!,
                R.string.message_link_archived,
                Snackbar.LENGTH_LONG
        )
                .setAction(R.string.undo) { viewModel.requestUnarchive(link) }
                .show()
    }

    /**
     * Works the same way as the archived snackbar, but undo calls requestRestore.
     */
    private fun showLinkDeletedSnackbar(link: Link) {
        Snackbar.make(
                findViewById<ConstraintLayout>(ResourceIds.root)!!,
                R.string.message_link_deleted,
                Snackbar.LENGTH_LONG
        )
                .setAction(R.string.undo) { viewModel.requestRestore(link) }
                .show()
    }

    /**
     * The early exit applies only when there is no network and link.location is empty. For
     * example, when offline with a non-empty location, or when online, the details screen opens.
     * Without write permission the user is sent to this app's settings page. Otherwise a no-cache
     * toast is shown. In both cases the method returns without opening anything.
     */
    private fun showLinkDetailsActivity(link: Link) {
        // Offline, a link can only be opened from its cached copy
        if (!isNetworkAvailable() && link.location.isEmpty()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                showToast(R.string.message_denied_write_external_storage)
                startActivity(Intent().apply {
                    action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", packageName, null)
                })
            } else if (link.location.isEmpty()) {
                showToast(R.string.link_has_no_cache)
            }
            return
        }
        Intent(this, LinkDetailsActivity::class.java).apply {
            // Only the id travels in the intent, under this exact key, which the details screen
            // has to read back.
            putExtra("com.selvalor.readonly.intent_link_id", link.id)
            startActivityWithTransition(this, R.anim.slide_in_right, R.anim.fade_out_slide_out_left)
        }
    }

    private fun showSelectBoardActivity(link: Link) {
        Intent(this, SelectBoardActivity::class.java).apply {
            // The whole Link object is placed in the extras, so it goes through one of Intent's
            // Parcelable or Serializable putExtra overloads.
            putExtra("com.selvalor.readonly.intent_link", link)
            startActivity(this)
        }
    }

    /**
     * Sends plain text through ACTION_SEND, letting the user pick the target app from a chooser
     * titled with share_via.
     */
    private fun startShareTextChooser(text: String) {
        startActivity(Intent.createChooser(
                Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, text)
                },
                getString(R.string.share_via)
        ))
    }
}
