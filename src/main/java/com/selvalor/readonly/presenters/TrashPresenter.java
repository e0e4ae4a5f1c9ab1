/*
 * Turns view events into state for the trash fragment, using RxJava processors. Clicks arrive
 * through the adapter listener callbacks. Edit-mode changes go through editModeSubject, which
 * updates the plain editMode field before any click handler reads it; that field decides whether a
 * click toggles selection or passes through getFilteredLinkClicks. The selection lives in
 * selectedLinks, keyed by link id, and every change to it republishes selectedCount. Empty-trash,
 * delete and restore requests raise loading, write to the Firebase wrapper and then lower loading;
 * delete and restore both finish by leaving edit mode. The trash list itself streams from the app
 * database into linksSubject.
 */
package com.selvalor.readonly.presenters;

import android.annotation.SuppressLint;

import com.selvalor.readonly.adapters.SelectableLinkAdapter;
import com.selvalor.readonly.board.adapter.SelectableLinkViewHolder;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.libs.FragmentViewModel;
import com.selvalor.readonly.models.Link;
import com.selvalor.readonly.ui.fragments.TrashFragment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

/**
 * Presenter for the trash screen: lists trashed links, and in edit mode tracks a selection that
 * can be deleted or restored together.
 */
@SuppressLint("CheckResult")
public final class TrashPresenter extends FragmentViewModel<TrashFragment>
        implements SelectableLinkAdapter.SelectableLinkAdapterListener {
    private final PublishProcessor<Link> linkClicks;
    private final PublishProcessor<Unit> emptyTrashRequests;
    private final PublishProcessor<Unit> restoreRequests;
    private final PublishProcessor<Unit> deleteRequests;
    private final PublishProcessor<Boolean> editModeSubject;
    private final BehaviorProcessor<List<Link>> linksSubject;
    private final BehaviorProcessor<Boolean> editModeFlag;
    private final BehaviorProcessor<Boolean> selectionModeFlag;
    private final BehaviorProcessor<Integer> selectedCount;
    private final BehaviorProcessor<Link> linkSelected;
    private final BehaviorProcessor<Link> linkDeselected;
    private final BehaviorProcessor<Boolean> loading;
    /**
     * Passes only clicks that arrive while editMode is false. The filter reads the field when each
     * click is emitted, so it follows later mode changes.
     */
    private final Flowable<Link> filteredLinkClicks;
    /**
     * Keyed by link id, so a second click on the same link removes it instead of adding a
     * duplicate. The click, delete, restore and edit-mode chains all read or clear this map.
     */
    private final HashMap<String, Link> selectedLinks = new HashMap<>();

    /**
     * False until the first setEditMode call or long click. It is written only by setEditModeFlag.
     */
    private boolean editMode;

    public TrashPresenter(final Environment environment) {
        super();

        emptyTrashRequests = PublishProcessor.create();
        linkClicks = PublishProcessor.create();
        editModeSubject = PublishProcessor.create();
        restoreRequests = PublishProcessor.create();
        deleteRequests = PublishProcessor.create();

        linksSubject = BehaviorProcessor.create();
        editModeFlag = BehaviorProcessor.create();
        selectionModeFlag = BehaviorProcessor.create();
        linkSelected = BehaviorProcessor.create();
        linkDeselected = BehaviorProcessor.create();
        selectedCount = BehaviorProcessor.create();
        loading = BehaviorProcessor.create();

        filteredLinkClicks = linkClicks.filter(it -> !editMode);

        // Order matters: the field is set and, on leaving edit mode, the selection and count are
        // reset before either flag is published. Example: setEditMode(false) with three links
        // selected empties the map, emits 0 to selectedCount, then emits false to both flags. No
        // linkDeselected event is sent for the dropped links.
        editModeSubject.doOnNext(this::setEditModeFlag)
                .doOnNext(it -> {
                    // Leaving edit mode drops any selection and its count; entering it keeps what
                    // is there.
                    if (!it) {
                        selectedLinks.clear();
                        selectedCount.onNext(0);
                    }
                })
                .compose(bindToLifecycle())
                .subscribe(it -> {
                    // These two flags are only ever written here, so they always carry the same
                    // value.
                    editModeFlag.onNext(it);
                    selectionModeFlag.onNext(it);
                });

        // The database stream is subscribed on the io scheduler. Each list it emits replaces
        // linksSubject's value, which the empty-trash chain reads later.
        environment.getAppDatabase().linkDao().observeRemoved()
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(linksSubject);

        // Permanently removes every link currently shown in the trash.
        emptyTrashRequests.doOnNext(it -> loading.onNext(true))
                .observeOn(Schedulers.io())
                .doOnNext(it -> {
                    // Uses the latest list the database stream has delivered. If none has arrived
                    // yet, getValue returns null and nothing is removed, but loading still goes
                    // true and then false.
                    List<Link> links = linksSubject.getValue();
                    if (links != null) {
                        for (Link link : links)
                            environment.getFirebaseDatabase().removeLink(environment.getCurrentUser().getUser().getId(), link.getId());
                    }
                })
                .compose(bindToLifecycle())
                .subscribe(it -> loading.onNext(false));

        // In edit mode a click toggles the link's selection.
        linkClicks.filter(it -> editMode)
                .compose(bindToLifecycle())
                .subscribe(it -> {
                    // Example: clicking link A twice in edit mode first adds it and emits
                    // linkSelected, then removes it and emits linkDeselected, with selectedCount
                    // going 1 and then 0.
                    if (selectedLinks.containsKey(it.getId())) {
                        selectedLinks.remove(it.getId());
                        linkDeselected.onNext(it);
                    }
                    else {
                        selectedLinks.put(it.getId(), it);
                        linkSelected.onNext(it);
                    }

                    selectedCount.onNext(selectedLinks.size());
                });

        // The removal loop on io works on a copy of the selected ids; the selection itself is
        // cleared on the calling thread, where clicks change it.
        deleteRequests.map(it -> new HashSet<>(selectedLinks.keySet()))
                .doOnNext(it -> loading.onNext(true))
                .doOnNext(it -> selectedLinks.clear())
                .observeOn(Schedulers.io())
                .doOnNext(new LinkRemovalAction<>(environment))
                .compose(bindToLifecycle())
                .subscribe(it -> {
                    // This subscriber runs on an io thread, so the edit-mode exit below, with its
                    // map clear and flag emissions, also happens on that thread.
                    loading.onNext(false);
                    editModeSubject.onNext(false);
                });

        // Unlike deletion, this chain has no scheduler switch, so restoring runs on the thread
        // that called restoreLinks.
        restoreRequests.map(it -> selectedLinks.keySet())
                .doOnNext(it -> loading.onNext(true))
                .doOnNext(new LinkRestorationAction<>(environment))
                .doOnNext(it -> selectedLinks.clear())
                .compose(bindToLifecycle())
                .subscribe(it -> {
                    // Ends edit mode through the subject. That clears the selection, which was
                    // already emptied above, and publishes 0 as the count.
                    loading.onNext(false);
                    editModeSubject.onNext(false);
                });
    }

    /**
     * Called from the editModeSubject chain.
     */
    private void setEditModeFlag(final boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Removes every link in the latest trash list, regardless of edit mode or selection.
     */
    public void emptyTrash() {
        emptyTrashRequests.onNext(Unit.INSTANCE);
    }

    /**
     * Deletes the ids selected at the moment of the call. The selection is cleared before the
     * removal moves to io, and cleared again when the chain ends edit mode.
     */
    public void deleteLinks() {
        deleteRequests.onNext(Unit.INSTANCE);
    }

    public BehaviorProcessor<Link> getLinkDeselected() {
        return linkDeselected;
    }

    /**
     * Sending the current mode again still reruns the chain. Sending false always clears the
     * selection and republishes the count as 0.
     */
    public void setEditMode(final boolean editMode) {
        editModeSubject.onNext(editMode);
    }

    /**
     * The restore chain passes the live key-set view of selectedLinks rather than a copy. So
     * LinkRestorationAction must iterate it before the clear that follows; clearing first would
     * leave nothing to restore.
     */
    public void restoreLinks() {
        restoreRequests.onNext(Unit.INSTANCE);
    }

    public BehaviorProcessor<Link> getLinkSelected() {
        return linkSelected;
    }

    public BehaviorProcessor<Integer> getSelectedCount() {
        return selectedCount;
    }

    public BehaviorProcessor<Boolean> getEditModeFlag() {
        return editModeFlag;
    }

    public BehaviorProcessor<Boolean> getLoading() {
        return loading;
    }

    public BehaviorProcessor<Boolean> getSelectionModeFlag() {
        return selectionModeFlag;
    }

    public Flowable<Link> getFilteredLinkClicks() {
        return filteredLinkClicks;
    }

    /**
     * Has no value until the database stream first emits; after that, it holds the latest trash
     * list.
     */
    public BehaviorProcessor<List<Link>> getLinks() {
        return linksSubject;
    }

    @Override
    public void onLinkClick(SelectableLinkViewHolder holder, Link link) {
        linkClicks.onNext(link);
    }

    /**
     * Edit mode is switched on before the click is forwarded, so the long-pressed link is toggled
     * into the selection instead of passing through getFilteredLinkClicks. If edit mode was
     * already on, the same toggle can deselect a selected link.
     */
    @Override
    public void onLinkLongClick(SelectableLinkViewHolder holder, Link link) {
        editModeSubject.onNext(true);
        linkClicks.onNext(link);
    }
}
