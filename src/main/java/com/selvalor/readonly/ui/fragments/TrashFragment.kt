/*
 * Sets up a TrashPresenter from the injected factory in onCreate, then in onViewCreated wires the
 * view to it both ways: button clicks call presenter actions, and the presenter's streams,
 * observed on the main thread, drive the rows, the selection toolbar and its count, the progress
 * bar and the opening of links. Every subscription goes through bindToLifecycle, so those made in
 * onViewCreated end with the view, and a recreated view makes new ones. The lifecycle overrides
 * pass each fragment event on to the presenter, which gets the fragment itself in onResume as its
 * lifecycle source.
 */
package com.selvalor.readonly.ui.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.jakewharton.rxbinding2.view.RxView
import com.selvalor.readonly.R
import com.selvalor.readonly.adapters.SelectableLinkAdapter
import com.selvalor.readonly.databinding.FragmentTrashBinding
import com.selvalor.readonly.libs.ViewModelFactory
import com.selvalor.readonly.libs.getAppComponent
import com.selvalor.readonly.models.Link
import com.selvalor.readonly.presenters.TrashPresenter
import com.selvalor.readonly.sources.FragmentLifecycleSource
import com.selvalor.readonly.ui.activities.LinkDetailsActivity
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * The trash (Home's trash destination): the removed links. A long press starts a selection, shown
 * in the selection toolbar with its count; the selected links can be restored or deleted for
 * good, and the whole trash emptied.
 */
class TrashFragment : RxFragment(), FragmentLifecycleSource {

    /**
     * Assigned by the app component in onCreate before anything reads it; it is not private so the
     * members injector can set it directly.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: TrashPresenter

    private lateinit var binding: FragmentTrashBinding

    /**
     * One adapter for the fragment's life, so a recreated view gets the rows it had.
     */
    private val adapter by lazy { SelectableLinkAdapter(viewModel) }

    /**
     * The RxFragment event stream; the presenter reads it through the FragmentLifecycleSource that
     * this fragment passes to onResume.
     */
    override fun getLifecycleEvents(): Observable<FragmentEvent> = lifecycle()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run first: viewModelFactory is lateinit.
        getAppComponent().inject(this)

        // Scoped to this fragment, so the presenter and its state outlive a configuration change
        // of it.
        viewModel = ViewModelProvider(this, viewModelFactory).get(TrashPresenter::class.java)

        super.onCreate(savedInstanceState)
        // Starts the presenter once per fragment instance; work that needs the view waits for
        // onViewCreated.
        viewModel.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to the container, because the fragment manager adds the returned root
        // itself. binding is lateinit, so onViewCreated, which reads it, must come after this.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trash, container, false)
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A divider is added to each new view, while the adapter is the same lazy instance each
        // time.
        binding.recyclerView.apply {
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            adapter = this@TrashFragment.adapter
        }

        // Selection toolbar and empty trash
        RxView.clicks(binding.close).compose(bindToLifecycle())
                .subscribe { viewModel.setEditMode(false) }
        // Each button only forwards the click; which links are restored, deleted or removed is
        // decided by the presenter.
        RxView.clicks(binding.restore).compose(bindToLifecycle())
                .subscribe { viewModel.restoreLinks() }
        RxView.clicks(binding.delete).compose(bindToLifecycle())
                .subscribe { viewModel.deleteLinks() }
        RxView.clicks(binding.remove).compose(bindToLifecycle())
                .subscribe { viewModel.emptyTrash() }

        // Each emission is taken as the whole list: the rows are cleared, refilled and the full
        // list redrawn.
        viewModel.links
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { links ->
                    adapter.clearLinks()
                    adapter.addLinks(links)
                    adapter.notifyDataSetChanged()
                }

        viewModel.editModeFlag
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { binding.toolbarSelected.visibility = if (it) View.VISIBLE else View.GONE }

        // Whether rows respond to selection is set in the adapter, apart from the toolbar's
        // visibility above.
        viewModel.selectionModeFlag
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { adapter.setSelectionEnabled(it) }

        // Shown as a plain number, e.g. 3 becomes "3".
        viewModel.selectedCount
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { binding.count.text = it.toString() }

        viewModel.linkSelected
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { adapter.selectLink(it) }

        viewModel.linkDeselected
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { adapter.deselectLink(it) }

        viewModel.loading
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { binding.progress.visibility = if (it) View.VISIBLE else View.GONE }

        // Taps outside a selection open the link.
        viewModel.filteredLinkClicks
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { showLinkDetailsActivity(it) }
    }

    /**
     * Setup events reach the presenter after super and teardown events before super, so it sees
     * each one while the fragment is still in the matching state.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onResume(this)
    }

    override fun onPause() {
        viewModel.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        viewModel.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }

    /**
     * The link id goes under the intent_link_id key; the transition override follows startActivity
     * so it applies to that start.
     */
    private fun showLinkDetailsActivity(link: Link) {
        Intent(requireContext(), LinkDetailsActivity::class.java).apply {
            putExtra("com.selvalor.readonly.intent_link_id", link.id)
            startActivity(this)
        }
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out_slide_out_left)
    }
}
