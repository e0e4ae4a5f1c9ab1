/*
 * Backs a list of saved links and the bottom-sheet action menu for a long-pressed link, with all
 * stream wiring done once in the constructor. View events enter through PublishProcessors fed by
 * the adapter listener callbacks and the menu click methods; results leave through
 * BehaviorProcessors that replay their latest value to each new subscriber. The fragment arguments
 * choose which database query fills linksSubject. Menu clicks are joined to the long-pressed links
 * through Transformers.takeWhen, and favorite, archive, remove, unarchive and restore mutate the
 * Link in place before writing it to Firebase on the io scheduler.
 */
package com.selvalor.readonly.presenters;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selvalor.readonly.board.adapter.LinkViewHolder;
import com.selvalor.readonly.adapters.LinkAdapter.LinkAdapterListener;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.libs.FragmentViewModel;
import com.selvalor.readonly.libs.rx.transformers.Transformers;
import com.selvalor.readonly.models.Link;
import com.selvalor.readonly.ui.fragments.LinkFragment;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;
import kotlin.TuplesKt;
import kotlin.Unit;

@SuppressLint("CheckResult")
public final class LinkPresenter extends FragmentViewModel<LinkFragment> implements LinkAdapterListener {
    /**
     * Supplies the local database, the Firebase database and the current user that the streams
     * below read on each event.
     */
    private final Environment environment;
    /**
     * Taps from onLinkClick; nothing in this class subscribes to it, and it is only handed out as
     * linkStream.
     */
    private final PublishProcessor<Link> linkClicks;
    /**
     * Long-pressed links from onLinkLongClick; the label stream, the sheet-state stream and every
     * menu-click stream start from this one.
     */
    private final PublishProcessor<Link> linkActions;
    private final PublishProcessor<Unit> favoriteClicks;
    private final PublishProcessor<Unit> archiveClicks;
    /**
     * Links passed to unarchive(); unlike the menu clicks, these carry their own link and do not
     * depend on a long press.
     */
    private final PublishProcessor<Link> unarchiveRequests;
    private final PublishProcessor<Unit> shareClicks;
    private final PublishProcessor<Unit> copyUrlClicks;
    private final PublishProcessor<Unit> removeClicks;
    /**
     * Links passed to restore(), handled like unarchiveRequests but clearing the removed value
     * instead.
     */
    private final PublishProcessor<Link> restoreRequests;

    /**
     * Output side: each BehaviorProcessor keeps its latest value, so a fragment subscribing after
     * a value was emitted still receives the current list, labels or sheet state.
     */
    private final BehaviorProcessor<String> linkTypeSubject;
    private final BehaviorProcessor<List<Link>> linksSubject;
    private final BehaviorProcessor<Integer> favoriteLabelSubject;
    private final BehaviorProcessor<Integer> archiveLabelSubject;
    /**
     * Holds a BottomSheetBehavior state int written from three places: the ExpandedStateMapper
     * stream, the direct push in onLinkLongClick, and the CollapsedStateMapper stream of menu
     * clicks.
     */
    private final BehaviorProcessor<Integer> sheetStateSubject;
    /**
     * Receives Unit only when a favorite toggle leaves the link favorited, never when it
     * unfavorites.
     */
    private final BehaviorProcessor<Unit> favoritedSubject;
    private final BehaviorProcessor<Link> shareLinkSubject;
    private final BehaviorProcessor<String> urlSubject;
    private final BehaviorProcessor<Link> archivedLinkSubject;
    private final BehaviorProcessor<Link> removedLinkSubject;

    private final Flowable<Link> linkStream;

    /**
     * Processors are created first because every statement after them subscribes streams into
     * these fields.
     */
    public LinkPresenter(@NonNull final Environment environment) {
        super();
        this.environment = environment;

        this.linkClicks = PublishProcessor.create();
        this.linkActions = PublishProcessor.create();
        this.favoriteClicks = PublishProcessor.create();
        this.archiveClicks = PublishProcessor.create();
        this.unarchiveRequests = PublishProcessor.create();
        this.shareClicks = PublishProcessor.create();
        this.copyUrlClicks = PublishProcessor.create();
        this.removeClicks = PublishProcessor.create();
        this.restoreRequests = PublishProcessor.create();

        this.linkTypeSubject = BehaviorProcessor.create();
        this.linksSubject = BehaviorProcessor.create();
        this.favoriteLabelSubject = BehaviorProcessor.create();
        this.archiveLabelSubject = BehaviorProcessor.create();
        this.sheetStateSubject = BehaviorProcessor.create();
        this.favoritedSubject = BehaviorProcessor.create();
        this.shareLinkSubject = BehaviorProcessor.create();
        this.urlSubject = BehaviorProcessor.create();
        this.archivedLinkSubject = BehaviorProcessor.create();
        this.removedLinkSubject = BehaviorProcessor.create();

        // Taps are exposed through a Flowable-typed reference to the same processor, with no
        // mapping or threading added.
        this.linkStream = this.linkClicks;

        // Both values come from the same arguments stream, and the extractors fall back to an
        // empty string, so the String switch below never receives null from a missing key.
        final Flowable<String> boardId = getArgumentsSubject()
                .map(BoardIdExtractor.INSTANCE);
        final Flowable<String> linkType = getArgumentsSubject()
                .map(LinkTypeExtractor.INSTANCE);

        linkType
                .compose(bindToLifecycle())
                .subscribe(linkTypeSubject);

        // combineLatest waits until both values have arrived, then switchMap cancels the previous
        // query whenever a new pair comes in. Example: arguments giving ("b1", "favorite")
        // subscribe to observeFavorites; a later ("b1", "archive") disposes that subscription and
        // subscribes to getArchivedLinks.
        Flowable.combineLatest(boardId, linkType, PairCombiner.INSTANCE)
                .switchMap(pair -> {
                    final String selectedBoardId = pair.getFirst();

                    final String type = pair.getSecond();

                    Flowable<List<Link>> source;

                    switch (type) {
                        case "favorite":
                            // subscribeOn moves the query subscription to the io scheduler, off
                            // the thread that delivered the arguments.
                            source = this.environment.getAppDatabase().linkDao().observeFavorites().subscribeOn(Schedulers.io());

                            // Each list the query emits restarts this inner stream, discarding any
                            // board lookup still running for the older list; fromIterable plus
                            // toList rebuilds one list in the query's order and completes.
                            return source.switchMap(new Function<List<Link>, Flowable<List<Link>>>() {
                                @Override
                                public Flowable<List<Link>> apply(List<Link> links) {
                                    return Flowable.fromIterable(links)
                                            .observeOn(Schedulers.io())
                                            .doOnNext(new Consumer<Link>() {
                                                @Override
                                                public void accept(Link link) {
                                                    // Links with no board id keep their board unset; the
                                                    // others get their board from a synchronous findById
                                                    // call, run on the io thread because of the
                                                    // observeOn above.
                                                    if (link.getBoardId() != null) {
                                                        link.setBoard(environment.getAppDatabase()
                                                                .boardDao()
                                                                .findById(link.getBoardId()));
                                                    }
                                                }
                                            })
                                            .toList()
                                            .toFlowable();
                                }
                            });
                        // Archived links get the same per-link board lookup as favorites.
                        case "archive":
                            source = this.environment.getAppDatabase().linkDao().getArchivedLinks().subscribeOn(Schedulers.io());

                            return source.switchMap(new Function<List<Link>, Flowable<List<Link>>>() {
                                @Override
                                public Flowable<List<Link>> apply(List<Link> links) {
                                    return Flowable.fromIterable(links)
                                            .observeOn(Schedulers.io())
                                            .doOnNext(new Consumer<Link>() {
                                                @Override
                                                public void accept(Link link) {
                                                    if (link.getBoardId() != null) {
                                                        link.setBoard(environment.getAppDatabase()
                                                                .boardDao()
                                                                .findById(link.getBoardId()));
                                                    }
                                                }
                                            })
                                            .toList()
                                            .toFlowable();
                                }
                            });
                        // The home type takes every link, again with the per-link board lookup.
                        case "home":
                            source = environment.getAppDatabase().linkDao().observeAll().subscribeOn(Schedulers.io());

                            return source.switchMap(new Function<List<Link>, Flowable<List<Link>>>() {
                                @Override
                                public Flowable<List<Link>> apply(List<Link> links) {
                                    return Flowable.fromIterable(links)
                                            .observeOn(Schedulers.io())
                                            .doOnNext(new Consumer<Link>() {
                                                @Override
                                                public void accept(Link link) {
                                                    if (link.getBoardId() != null) {
                                                        link.setBoard(environment.getAppDatabase()
                                                                .boardDao()
                                                                .findById(link.getBoardId()));
                                                    }
                                                }
                                            })
                                            .toList()
                                            .toFlowable();
                                }
                            });
                        // Any other type, including the empty string from a missing key, loads one
                        // board with its links by selectedBoardId; BoardLinksMapper then attaches
                        // that single board to every link instead of looking each one up.
                        default:
                            return environment.getAppDatabase()
                                    .boardDao()
                                    .findWithLinksById(selectedBoardId)
                                    .subscribeOn(Schedulers.io())
                                    .switchMap(BoardLinksMapper.INSTANCE);
                    }
                })
                .compose(bindToLifecycle())
                .subscribe(linksSubject);

        // Each long-pressed link drives the menu labels and expands the sheet.
        this.linkActions
                .map(FavoriteLabelMapper.INSTANCE)
                .compose(bindToLifecycle())
                .subscribe(favoriteLabelSubject);

        // Example: long-pressing an archived link sends R.string.unarchive here, and a
        // non-archived link sends R.string.archive.
        this.linkActions
                .map(ArchiveLabelMapper.INSTANCE)
                .compose(bindToLifecycle())
                .subscribe(archiveLabelSubject);

        this.linkActions
                .map(ExpandedStateMapper.INSTANCE)
                .compose(bindToLifecycle())
                .subscribe(sheetStateSubject);

        // A favorite click is joined to the long-pressed links via takeWhen; the resulting Link is
        // toggled in place on the io thread, and only its favorite field is sent with updateLink,
        // keyed by the current user id and the link id.
        this.linkActions
                .compose(Transformers.takeWhen(this.favoriteClicks))
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<Link>() {
                    @Override
                    public void accept(Link link) {
                        // The flag is flipped before the map is built, so Firebase receives the
                        // new value: a link at false is written as true.
                        link.setFavorite(!link.getFavorite());

                        Map<String, Object> events = kotlin.collections.MapsKt.mapOf(TuplesKt.to("favorite", link.getFavorite()));

                        environment
                                .getFirebaseDatabase()
                                .updateLink(environment.getCurrentUser().getUser().getId(), link.getId(), events);
                    }
                })
                .filter(FavoritePredicate.INSTANCE)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Link>() {
                    // Runs on the io thread, so favoritedSubject emits there; FavoritePredicate
                    // has already dropped links that were just unfavorited.
                    @Override
                    public void accept(final Link link) {
                        favoritedSubject.onNext(Unit.INSTANCE);
                    }
                });

        // Archive clicks follow the same path as favorites, toggling archived and sending only
        // that field, but every toggled link reaches archivedLinkSubject in either direction,
        // emitted on the io thread.
        this.linkActions
                .compose(Transformers.takeWhen(this.archiveClicks))
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<Link>() {
                    @Override
                    public void accept(Link link) {
                        link.setArchived(!link.getArchived());

                        Map<String, Object> events = kotlin.collections.MapsKt.hashMapOf(TuplesKt.to("archived", link.getArchived()));

                        environment
                                .getFirebaseDatabase()
                                .updateLink(environment.getCurrentUser().getUser().getId(), link.getId(), events);
                    }
                })
                .compose(bindToLifecycle())
                .subscribe(archivedLinkSubject);

        // Unarchiver clears the archived flag on the thread that called unarchive(), before
        // observeOn; only the Firebase writeLink call, which sends the whole link, runs on io.
        this.unarchiveRequests
                .doOnNext(Unarchiver.INSTANCE)
                .observeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Link>() {
                    @Override
                    public void accept(Link link) {
                        environment
                                .getFirebaseDatabase()
                                .writeLink(environment.getCurrentUser().getUser().getId(), link);
                    }
                });

        // Share passes the link through unchanged, with no write and no observeOn.
        this.linkActions
                .compose(Transformers.takeWhen(this.shareClicks))
                .compose(bindToLifecycle())
                .subscribe(shareLinkSubject);

        // Copy swaps the link for its URL string via UrlMapper before it reaches urlSubject.
        this.linkActions
                .compose(Transformers.takeWhen(this.copyUrlClicks))
                .map(UrlMapper.INSTANCE)
                .compose(bindToLifecycle())
                .subscribe(urlSubject);

        // Removal stamps the link and writes the whole object with writeLink rather than a
        // single-field update; removedLinkSubject then emits on the io thread.
        this.linkActions
                .compose(Transformers.takeWhen(this.removeClicks))
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<Link>() {
                    @Override
                    public void accept(Link link) {
                        // Stores the current time in milliseconds; RestoreAction later resets this
                        // value to 0L.
                        link.setRemoved(System.currentTimeMillis());

                        environment
                                .getFirebaseDatabase()
                                .writeLink(environment.getCurrentUser().getUser().getId(), link);
                    }
                })
                .compose(bindToLifecycle())
                .subscribe(removedLinkSubject);

        // Restore mirrors the unarchive path: RestoreAction clears the removed value on the
        // calling thread, then the whole link is written on io.
        this.restoreRequests
                .doOnNext(RestoreAction.INSTANCE)
                .observeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Link>() {
                    @Override
                    public void accept(Link link) {
                        environment
                                .getFirebaseDatabase()
                                .writeLink(environment.getCurrentUser().getUser().getId(), link);
                    }
                });

        // Any menu action click collapses the sheet, leaving the expanded state set by the long
        // press.
        Flowable.merge(
                Flowable.merge(this.favoriteClicks, this.archiveClicks),
                Flowable.merge(this.shareClicks, this.copyUrlClicks, this.removeClicks)
        )
                .map(CollapsedStateMapper.INSTANCE)
                .compose(bindToLifecycle())
                .subscribe(sheetStateSubject);
    }

    /**
     * Menu click methods like this one only push Unit; which link is acted on is settled by the
     * takeWhen streams in the constructor.
     */
    public final void removeClicked() {
        this.removeClicks.onNext(Unit.INSTANCE);
    }

    /**
     * Acts on the given link directly, not on the long-pressed one.
     */
    public final void restore(@NonNull final Link link) {
        this.restoreRequests.onNext(link);
    }

    public final void favoriteClicked() {
        this.favoriteClicks.onNext(Unit.INSTANCE);
    }

    public final void shareClicked() {
        this.shareClicks.onNext(Unit.INSTANCE);
    }

    /**
     * Getters hand out the processors themselves, so the fragment subscribes to them and gets the
     * latest stored value at once.
     */
    public final BehaviorProcessor<Integer> getArchiveLabelSubject() {
        return archiveLabelSubject;
    }

    public final BehaviorProcessor<Integer> getFavoriteLabelSubject() {
        return favoriteLabelSubject;
    }

    public final BehaviorProcessor<String> getLinkTypeSubject() {
        return linkTypeSubject;
    }

    public final void copyUrlClicked() {
        this.copyUrlClicks.onNext(Unit.INSTANCE);
    }

    public final BehaviorProcessor<Unit> getFavoritedSubject() {
        return favoritedSubject;
    }

    public final BehaviorProcessor<Link> getArchivedLinkSubject() {
        return archivedLinkSubject;
    }

    public final BehaviorProcessor<Link> getRemovedLinkSubject() {
        return removedLinkSubject;
    }

    public final Flowable<Link> getLinkStream() {
        return this.linkStream;
    }

    public final BehaviorProcessor<Link> getShareLinkSubject() {
        return shareLinkSubject;
    }

    public final BehaviorProcessor<String> getUrlSubject() {
        return urlSubject;
    }

    public final BehaviorProcessor<List<Link>> getLinksSubject() {
        return linksSubject;
    }

    /**
     * Only forwards the tapped link; the view holder argument is not used.
     */
    @Override
    public void onLinkClick(@NonNull final LinkViewHolder viewHolder, @NonNull final Link link) {
        this.linkClicks.onNext(link);
    }

    @Override
    public void onLinkLongClick(@NonNull final LinkViewHolder viewHolder, @NonNull final Link link) {
        this.linkActions.onNext(link);
        // Pushed directly as well as through the ExpandedStateMapper stream, so the expanded state
        // is emitted twice per long press.
        this.sheetStateSubject.onNext(BottomSheetBehavior.STATE_EXPANDED);
    }

    public final void archiveClicked() {
        this.archiveClicks.onNext(Unit.INSTANCE);
    }

    /**
     * Like restore, this targets the passed link and needs no prior long press.
     */
    public final void unarchive(@NonNull final Link link) {
        this.unarchiveRequests.onNext(link);
    }

    /**
     * Values are BottomSheetBehavior state ints from the three sources noted at the field.
     */
    public final BehaviorProcessor<Integer> getSheetStateSubject() {
        return this.sheetStateSubject;
    }
}
