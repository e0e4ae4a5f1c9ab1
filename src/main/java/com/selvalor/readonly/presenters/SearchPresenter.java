/*
 * Drives a search screen by turning typed queries into lists of matching links with their boards
 * attached, and long-click menu actions into database writes and UI state. Inputs arrive through
 * public methods and adapter callbacks that push into PublishProcessors. The constructor wires
 * each input through the small helpers in this package into BehaviorProcessors, which the activity
 * reads through getters and which replay their latest value to a new subscriber. Favorite,
 * archive, move, share and delete send only a Unit, and each is paired with the link from
 * linkMenuRequests, so a long-click has to come first.
 */
package com.selvalor.readonly.presenters;

import android.annotation.SuppressLint;

import com.selvalor.readonly.board.adapter.LinkViewHolder;
import com.selvalor.readonly.adapters.LinkAdapter.LinkAdapterListener;
import com.selvalor.readonly.libs.ActivityViewModel;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.libs.rx.transformers.Transformers;
import com.selvalor.readonly.models.Link;
import com.selvalor.readonly.ui.activities.SearchActivity;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

@SuppressLint("CheckResult")
public final class SearchPresenter extends ActivityViewModel<SearchActivity> implements LinkAdapterListener {
    
    /**
     * Receives raw query strings from search(). A PublishProcessor does not replay, so only the
     * subscriptions made in the constructor see these values.
     */
    private final PublishProcessor<String> searchQuery;
    private final PublishProcessor<Unit> refreshSignals;
    private final PublishProcessor<Link> linkClicks;
    private final PublishProcessor<Link> linkMenuRequests;
    private final PublishProcessor<Unit> favoriteRequests;
    private final PublishProcessor<Unit> archiveRequests;
    private final PublishProcessor<Link> unarchiveRequests;
    private final PublishProcessor<Unit> moveRequests;
    private final PublishProcessor<Unit> shareRequests;
    private final PublishProcessor<Unit> deleteRequests;
    private final PublishProcessor<Link> restoreRequests;
    /**
     * Holds whether the latest query has any characters. It is set for every query, including
     * empty ones that never reach the search.
     */
    private final BehaviorProcessor<Boolean> queryNotEmpty;
    private final BehaviorProcessor<String> queryText;
    private final BehaviorProcessor<List<Link>> searchResults;
    private final BehaviorProcessor<Integer> favoriteLabelRes;
    private final BehaviorProcessor<Integer> archiveLabelRes;
    /**
     * Fed by two streams: a long-click sets the expanded state and any menu action sets the
     * collapsed state, and the latest one wins.
     */
    private final BehaviorProcessor<Integer> sheetState;
    private final BehaviorProcessor<Unit> favoritedUpdates;
    private final BehaviorProcessor<Link> linksToMove;
    private final BehaviorProcessor<String> shareUrls;
    private final BehaviorProcessor<Link> archivedUpdates;
    private final BehaviorProcessor<Link> removedUpdates;
    /**
     * Points to the same object as linkClicks, but its Flowable type gives callers of the getter
     * no onNext.
     */
    private final Flowable<Link> linkClickStream;
    
    public SearchPresenter(Environment environment) {
        super();
        // Every processor is created before the wiring below, because the subscriptions refer to
        // these fields.
        this.searchQuery = PublishProcessor.create();
        this.refreshSignals = PublishProcessor.create();
        this.linkClicks = PublishProcessor.create();
        this.linkMenuRequests = PublishProcessor.create();
        this.favoriteRequests = PublishProcessor.create();
        this.archiveRequests = PublishProcessor.create();
        this.unarchiveRequests = PublishProcessor.create();
        this.moveRequests = PublishProcessor.create();
        this.shareRequests = PublishProcessor.create();
        this.deleteRequests = PublishProcessor.create();
        this.restoreRequests = PublishProcessor.create();
        this.queryNotEmpty = BehaviorProcessor.create();
        this.queryText = BehaviorProcessor.create();
        this.searchResults = BehaviorProcessor.create();
        this.favoriteLabelRes = BehaviorProcessor.create();
        this.archiveLabelRes = BehaviorProcessor.create();
        this.sheetState = BehaviorProcessor.create();
        this.favoritedUpdates = BehaviorProcessor.create();
        this.linksToMove = BehaviorProcessor.create();
        this.shareUrls = BehaviorProcessor.create();
        this.archivedUpdates = BehaviorProcessor.create();
        this.removedUpdates = BehaviorProcessor.create();
        this.linkClickStream = this.linkClicks;
        // A refresh writes an empty string to queryText and nothing else; searchResults and
        // queryNotEmpty keep their values.
        this.refreshSignals
            .map(EmptyQueryMapper.INSTANCE)
            .compose(this.bindToLifecycle())
            .subscribe(this.queryText);
        // Example: typing "ab" sets queryNotEmpty to true, becomes "%ab%", is searched, and each
        // result gets its board before reaching searchResults. Typing "" sets queryNotEmpty to
        // false and stops there, so the previous results stay. Each switchMap drops the older
        // search when a newer query arrives.
        this.searchQuery
            .doOnNext(new Consumer<String>() {
                @Override
                public final void accept(String it) {
                    queryNotEmpty.onNext(it.length() > 0);
                }
            })
            .filter(NonEmptyFilter.INSTANCE)
            .map(LikePatternMapper.INSTANCE)
            .switchMap(new LinkSearcher(environment))
            .switchMap(new BoardAttacher(environment))
            .compose(this.bindToLifecycle())
            .subscribe(this.searchResults);
        // Each long-click feeds three separate subscriptions: the favorite label, the archive
        // label and the expanded sheet state.
        this.linkMenuRequests 
            .map(FavoriteLabelMapper.INSTANCE)
            .compose(this.bindToLifecycle())
            .subscribe(this.favoriteLabelRes);
        this.linkMenuRequests
            .map(ArchiveLabelMapper.INSTANCE)
            .compose(this.bindToLifecycle())
            .subscribe(this.archiveLabelRes);
        this.linkMenuRequests
            .map(MenuExpandedStateMapper.INSTANCE)
            .compose(this.bindToLifecycle())
            .subscribe(this.sheetState);
        // A favorite request acts on the link from the most recent long-click. The database write
        // runs on the scheduler from Schedulers.io().
        this.linkMenuRequests
            .compose(Transformers.takeWhen(this.favoriteRequests))
            .observeOn(Schedulers.io())
            .doOnNext(new FavoriteToggler(environment))
            .filter(IsFavoritePredicate.INSTANCE)
            .compose(this.bindToLifecycle())
            .subscribe(new Consumer<Link>() {
                @Override
                public final void accept(Link it) {
                    favoritedUpdates.onNext(Unit.INSTANCE);
                }
            });
        // The toggled link goes to archivedUpdates whichever way the flag flipped, whereas
        // favorites report only links that became favorites.
        this.linkMenuRequests
            .compose(Transformers.takeWhen(this.archiveRequests))
            .observeOn(Schedulers.io())
            .doOnNext(new ArchiveToggler(environment))
            .compose(this.bindToLifecycle())
            .subscribe(this.archivedUpdates);
        // Unarchive takes its link directly rather than through linkMenuRequests. Unarchiver
        // changes the link on the caller's thread, and LinkSaver writes it on io.
        this.unarchiveRequests
            .doOnNext(Unarchiver.INSTANCE)
            .observeOn(Schedulers.io())
            .compose(this.bindToLifecycle())
            .subscribe(new LinkSaver(environment));
        // A move request re-emits the long-clicked link unchanged into linksToMove.
        this.linkMenuRequests
            .compose(Transformers.takeWhen(this.moveRequests))
            .compose(this.bindToLifecycle())
            .subscribe(this.linksToMove);
        // Share requests map the long-clicked link through UrlMapper into shareUrls, with no
        // database write.
        this.linkMenuRequests
            .compose(Transformers.takeWhen(this.shareRequests))
            .map(UrlMapper.INSTANCE)
            .compose(this.bindToLifecycle())
            .subscribe(this.shareUrls);
        // LinkRemover stamps and writes the link on io, then the same stamped link goes to
        // removedUpdates; requestRestore accepts it back.
        this.linkMenuRequests
            .compose(Transformers.takeWhen(this.deleteRequests))
            .observeOn(Schedulers.io())
            .doOnNext(new LinkRemover(environment))
            .compose(this.bindToLifecycle())
            .subscribe(this.removedUpdates);
        // Restore, like unarchive, is left out of the merge below, so neither one changes
        // sheetState.
        this.restoreRequests
            .doOnNext(LinkRestorer.INSTANCE)
            .observeOn(Schedulers.io())
            .compose(this.bindToLifecycle())
            .subscribe(new LinkSaver(environment));
        // Every menu action sets sheetState to the collapsed state. This overrides the expanded
        // state set when the menu opened.
        Flowable.merge(
            Flowable.merge(this.favoriteRequests, this.archiveRequests),
            Flowable.merge(this.moveRequests, this.shareRequests, this.deleteRequests)
        )
            .map(MenuCollapsedStateMapper.INSTANCE)
            .compose(this.bindToLifecycle())
            .subscribe(this.sheetState);
    }
    
    /**
     * Pairs with the link from the most recent long-click. It also collapses the sheet.
     */
    public final void requestDelete() {
        this.deleteRequests.onNext(Unit.INSTANCE);
    }
    
    public final void requestMove() {
        this.moveRequests.onNext(Unit.INSTANCE);
    }
    
    public final BehaviorProcessor<Boolean> getQueryNotEmpty() {
        return this.queryNotEmpty;
    }
    
    public final BehaviorProcessor<Link> getLinksToMove() {
        return this.linksToMove;
    }
    
    public final void requestRestore(Link link) {
        this.restoreRequests.onNext(link);
    }
    
    public final void requestArchive() {
        this.archiveRequests.onNext(Unit.INSTANCE);
    }
    
    public final BehaviorProcessor<Unit> getFavoritedUpdates() {
        return this.favoritedUpdates;
    }
    
    public final BehaviorProcessor<String> getShareUrls() {
        return this.shareUrls;
    }
    
    /**
     * Every call runs the pipeline, even when the text repeats. An empty string only sets
     * queryNotEmpty to false.
     */
    public final void search(String query) {
        this.searchQuery.onNext(query);
    }
    
    public final BehaviorProcessor<List<Link>> getSearchResults() {
        return this.searchResults;
    }
    
    public final void requestUnarchive(Link link) {
        this.unarchiveRequests.onNext(link);
    }
    
    public final Flowable<Link> getLinkClickStream() {
        return this.linkClickStream;
    }
    
    public final BehaviorProcessor<Integer> getSheetState() {
        return this.sheetState;
    }
    
    public final BehaviorProcessor<Link> getRemovedUpdates() {
        return this.removedUpdates;
    }
    
    @Override
    public void onLinkClick(LinkViewHolder viewHolder, Link link) {
        this.linkClicks.onNext(link);
    }
    
    @Override
    public void onLinkLongClick(LinkViewHolder viewHolder, Link link) {
        this.linkMenuRequests.onNext(link);
    }
    
    public final void requestShare() {
        this.shareRequests.onNext(Unit.INSTANCE);
    }
    
    public final BehaviorProcessor<Integer> getArchiveLabelRes() {
        return this.archiveLabelRes;
    }
    
    public final void requestFavorite() {
        this.favoriteRequests.onNext(Unit.INSTANCE);
    }
    
    /**
     * Only clears queryText; it does not run a new search.
     */
    public final void requestRefresh() {
        this.refreshSignals.onNext(Unit.INSTANCE);
    }
    
    public final BehaviorProcessor<Integer> getFavoriteLabelRes() {
        return this.favoriteLabelRes;
    }
    
    public final BehaviorProcessor<Link> getArchivedUpdates() {
        return this.archivedUpdates;
    }
    
    public final BehaviorProcessor<String> getQueryText() {
        return this.queryText;
    }
}
