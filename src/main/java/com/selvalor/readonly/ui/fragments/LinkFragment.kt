package com.selvalor.readonly.ui.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.view.RxView
import com.selvalor.readonly.R
import com.selvalor.readonly.adapters.LinkAdapter
import com.selvalor.readonly.board.bind.FavoriteAnimationDialog
import com.selvalor.readonly.databinding.FragmentLinkBinding
import com.selvalor.readonly.libs.ViewModelFactory
import com.selvalor.readonly.libs.getAppComponent
import com.selvalor.readonly.libs.startShareTextChooser
import com.selvalor.readonly.libs.utils.ClipboardHelper
import com.selvalor.readonly.libs.vibrate
import com.selvalor.readonly.models.Link
import com.selvalor.readonly.presenters.LinkPresenter
import com.selvalor.readonly.sources.FragmentLifecycleSource
import com.selvalor.readonly.ui.activities.LinkDetailsActivity
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * A list of links: the Home, Favorites and Archive destinations (by intent_link_type) and each
 * board's page in BoardActivity (by intent_board_id). A long press opens the link sheet, whose
 * actions go to the presenter; a tap opens the link.
 */
class LinkFragment : RxFragment(), FragmentLifecycleSource {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Set in onCreate; the lazy adapter reads it, so the adapter must not be touched before then.
     */
    private lateinit var viewModel: LinkPresenter

    private lateinit var binding: FragmentLinkBinding

    /**
     * One adapter for the fragment's life, so a recreated view gets the rows it had.
     */
    private val adapter by lazy { LinkAdapter(viewModel) }

    /**
     * Built lazily with its layout already set, so the findViewById calls on it below can resolve
     * the row ids.
     */
    private val bottomSheetDialog by lazy {
        // First touched in onCreate, when the fragment is attached and requireContext does not
        // throw.
        BottomSheetDialog(requireContext()).apply { setContentView(R.layout.content_bottom_sheet) }
    }

    /**
     * RxLifecycle events, handed to the presenter through onResume(this).
     */
    override fun getLifecycleEvents(): Observable<FragmentEvent> = lifecycle()

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run first: viewModelFactory is lateinit.
        getAppComponent().inject(this)

        // Keyed on this fragment, so every board page and destination has a presenter of its own.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LinkPresenter::class.java)

        super.onCreate(savedInstanceState)
        // Called after super.onCreate, once the presenter is set.
        viewModel.onCreate()

        // Bottom Sheet: this presenter copies the URL, and has no move action.
        bottomSheetDialog.run {
            // The same sheet layout serves other screens, so each row's visibility is set here.
            findViewById<View>(R.id.copy)!!.visibility = View.VISIBLE
            findViewById<View>(R.id.move)!!.visibility = View.GONE
            // Subscribed in onCreate, so bindToLifecycle disposes these clicks at onDestroy.
            RxView.clicks(findViewById<View>(R.id.favorite)!!).compose(bindToLifecycle())
                    .subscribe { viewModel.favoriteClicked() }
            RxView.clicks(findViewById<View>(R.id.archive)!!).compose(bindToLifecycle())
                    .subscribe { viewModel.archiveClicked() }
            RxView.clicks(findViewById<View>(R.id.share)!!).compose(bindToLifecycle())
                    .subscribe { viewModel.shareClicked() }
            RxView.clicks(findViewById<View>(R.id.copy)!!).compose(bindToLifecycle())
                    .subscribe { viewModel.copyUrlClicked() }
            RxView.clicks(findViewById<View>(R.id.delete)!!).compose(bindToLifecycle())
                    .subscribe { viewModel.removeClicked() }
        }

        // The one-off events below are taken once for the fragment's life (not per view), so a
        // view coming back from the back stack does not replay the last of them.
        viewModel.favoriteLabelSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { bottomSheetDialog.findViewById<TextView>(R.id.favorite)?.setText(it) }

        // Safe-called: findViewById returns null if the sheet's layout has no such view.
        viewModel.archiveLabelSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { bottomSheetDialog.findViewById<TextView>(R.id.archive)?.setText(it) }

        // The presenter owns the sheet state; the fragment only mirrors it.
        viewModel.sheetStateSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { setBottomSheetState(it) }

        viewModel.linkStream
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { showLinkDetailsActivity(it) }

        viewModel.favoritedSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe {
                    // The link has just become a favorite.
                    FavoriteAnimationDialog.newInstance()
                            .show(childFragmentManager, FavoriteAnimationDialog::class.java.simpleName)
                }

        viewModel.archivedLinkSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { showLinkArchivedSnackbar(it) }

        viewModel.removedLinkSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { showLinkDeletedSnackbar(it) }

        // Each share goes through a chooser; only the URL is sent.
        viewModel.shareLinkSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { requireActivity().startShareTextChooser(it.url) }

        viewModel.urlSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { ClipboardHelper.copyToClipboard(requireContext(), it) }

        // The presenter reads the board id and the link type from these.
        viewModel.postArguments(arguments ?: Bundle())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_link, container, false)
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            adapter = this@LinkFragment.adapter
            // The empty view is shown in place of the list when it has no rows.
            setEmptyView(binding.emptyView.root)
        }

        // The type picks the favorite icon of the rows and the empty state.
        viewModel.linkTypeSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { type ->
                    adapter.setType(type)
                    // Bound so the empty state follows the type.
                    binding.type = type
                }

        // Subscribed in onViewCreated, so it ends at onDestroyView and starts again with the next
        // view.
        viewModel.linksSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { links ->
                    adapter.clearLinks()
                    adapter.addLinks(links)
                    // The whole list changes on each emission, so the adapter is refreshed in
                    // full.
                    adapter.notifyDataSetChanged()
                }
    }

    override fun onResume() {
        super.onResume()
        // The presenter is told after super.onResume and before super.onPause, so it only ever
        // sees a resumed fragment.
        viewModel.onResume(this)
    }

    override fun onPause() {
        viewModel.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The presenter is told before the view is torn down.
        viewModel.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }

    /**
     * Expanded vibrates and shows the sheet, collapsed dismisses it.
     */
    private fun setBottomSheetState(state: Int) {
        // The state is set before show so the sheet opens already expanded; any other state only
        // updates the behavior.
        bottomSheetDialog.behavior.state = state

        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            requireContext().vibrate()
            bottomSheetDialog.show()
        } else if (state == BottomSheetBehavior.STATE_COLLAPSED) bottomSheetDialog.dismiss()
    }

    private fun showLinkArchivedSnackbar(link: Link) {
        Snackbar.make(binding.root, R.string.message_link_archived, Snackbar.LENGTH_LONG)
                .setAction(R.string.undo) { viewModel.unarchive(link) }
                .show()
    }

    private fun showLinkDeletedSnackbar(link: Link) {
        Snackbar.make(binding.root, R.string.message_link_deleted, Snackbar.LENGTH_LONG)
                .setAction(R.string.undo) { viewModel.restore(link) }
                .show()
    }

    private fun showLinkDetailsActivity(link: Link) {
        Intent(requireContext(), LinkDetailsActivity::class.java).apply {
            // Only the id is passed; LinkDetailsActivity loads the link by id.
            putExtra("com.selvalor.readonly.intent_link_id", link.id)
            startActivity(this)
        }
        // Must follow startActivity to apply to that transition.
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out_slide_out_left)
    }

    companion object {

        /**
         * A board's page. editMode is kept in the arguments under intent_edit_mode; BoardActivity's
         * pager leaves it at false.
         */
        @JvmOverloads
        fun newInstance(boardId: String, editMode: Boolean = false): LinkFragment =
                LinkFragment().apply {
                    arguments = Bundle().apply {
                        // The presenter reads these keys from the arguments posted in onCreate.
                        putString("com.selvalor.readonly.intent_board_id", boardId)
                        putBoolean("com.selvalor.readonly.intent_edit_mode", editMode)
                    }
                }
    }
}
