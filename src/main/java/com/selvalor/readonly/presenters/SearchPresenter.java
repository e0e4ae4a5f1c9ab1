package com.selvalor.readonly.presenters;

import android.annotation.SuppressLint;

import com.selvalor.readonly.board.adapter.LinkViewHolder;
import com.selvalor.readonly.adapters.LinkAdapterListener;
import com.selvalor.readonly.libs.ActivityViewModel;
import com.selvalor.readonly.libs.Environment2;
import com.selvalor.readonly.libs.rx.transformers.signal.AndroidScheduler;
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
    
    private final PublishProcessor<String> searchQuery;
    private final PublishProcessor<Unit> refreshSignals;
    private final PublishProcessor<Link> linkClicks;
    private final PublishProcessor<Link> linkMenuRequests;
    private final PublishProcessor<Unit> favoriteRequests;
    private final PublishProcessor<Unit> archiveRequests;
    private final PublishProcessor<Link> unarchiveRequests;
    private final PublishProcessor<Unit> openRequests;
    private final PublishProcessor<Unit> shareRequests;
    private final PublishProcessor<Unit> deleteRequests;
    private final PublishProcessor<Link> restoreRequests;
    private final BehaviorProcessor<Boolean> queryNotEmpty;
    private final BehaviorProcessor<String> queryText;
    private final BehaviorProcessor<List<Link>> searchResults;
    private final BehaviorProcessor<Integer> favoriteLabelRes;
    private final BehaviorProcessor<Integer> archiveLabelRes;
    private final BehaviorProcessor<Integer> menuIconRes;
    private final BehaviorProcessor<Unit> loadingStates;
    private final BehaviorProcessor<Link> favoriteUpdates;
    private final BehaviorProcessor<String> shareUrls;
    private final BehaviorProcessor<Link> archivedUpdates;
    private final BehaviorProcessor<Link> removedUpdates;
    private final Flowable<Link> linkClickStream;
    
    public SearchPresenter(Environment2 environment) {
        super();
        PublishProcessor<String> searchQueryProcessor = PublishProcessor.create();
        this.searchQuery = searchQueryProcessor;
        PublishProcessor<Unit> refreshSignalsProcessor = PublishProcessor.create();
        this.refreshSignals = refreshSignalsProcessor;
        PublishProcessor<Link> linkClicksProcessor = PublishProcessor.create();
        this.linkClicks = linkClicksProcessor;
        PublishProcessor<Link> linkMenuRequestsProcessor = PublishProcessor.create();
        this.linkMenuRequests = linkMenuRequestsProcessor;
        PublishProcessor<Unit> favoriteRequestsProcessor = PublishProcessor.create();
        this.favoriteRequests = favoriteRequestsProcessor;
        PublishProcessor<Unit> archiveRequestsProcessor = PublishProcessor.create();
        this.archiveRequests = archiveRequestsProcessor;
        PublishProcessor<Link> unarchiveRequestsProcessor = PublishProcessor.create();
        this.unarchiveRequests = unarchiveRequestsProcessor;
        PublishProcessor<Unit> openRequestsProcessor = PublishProcessor.create();
        this.openRequests = openRequestsProcessor;
        PublishProcessor<Unit> shareRequestsProcessor = PublishProcessor.create();
        this.shareRequests = shareRequestsProcessor;
        PublishProcessor<Unit> deleteRequestsProcessor = PublishProcessor.create();
        this.deleteRequests = deleteRequestsProcessor;
        PublishProcessor<Link> restoreRequestsProcessor = PublishProcessor.create();
        this.restoreRequests = restoreRequestsProcessor;
        BehaviorProcessor<Boolean> queryNotEmptyProcessor = BehaviorProcessor.create();
        this.queryNotEmpty = queryNotEmptyProcessor;
        BehaviorProcessor<String> queryTextProcessor = BehaviorProcessor.create();
        this.queryText = queryTextProcessor;
        BehaviorProcessor<List<Link>> searchResultsProcessor = BehaviorProcessor.create();
        this.searchResults = searchResultsProcessor;
        BehaviorProcessor<Integer> favoriteLabelResProcessor = BehaviorProcessor.create();
        this.favoriteLabelRes = favoriteLabelResProcessor;
        BehaviorProcessor<Integer> archiveLabelResProcessor = BehaviorProcessor.create();
        this.archiveLabelRes = archiveLabelResProcessor;
        BehaviorProcessor<Integer> menuIconResProcessor = BehaviorProcessor.create();
        this.menuIconRes = menuIconResProcessor;
        BehaviorProcessor<Unit> loadingStatesProcessor = BehaviorProcessor.create();
        this.loadingStates = loadingStatesProcessor;
        BehaviorProcessor<Link> favoriteUpdatesProcessor = BehaviorProcessor.create();
        this.favoriteUpdates = favoriteUpdatesProcessor;
        BehaviorProcessor<String> shareUrlsProcessor = BehaviorProcessor.create();
        this.shareUrls = shareUrlsProcessor;
        BehaviorProcessor<Link> archivedUpdatesProcessor = BehaviorProcessor.create();
        this.archivedUpdates = archivedUpdatesProcessor;
        BehaviorProcessor<Link> removedUpdatesProcessor = BehaviorProcessor.create();
        this.removedUpdates = removedUpdatesProcessor;
        this.linkClickStream = this.linkClicks;
        // A refresh pushes an empty string into queryText, so observers see the query cleared. It
        // does not go through searchQuery, so searchResults keep their last value.
        this.refreshSignals
            .H(EmptyQueryMapper.INSTANCE)
            .m(this.bindToLifecycle())
            .X(this.queryText);
        // Each query first reports whether it is non-empty, even when it is empty, so the view can
        // react before the empty string is filtered out below.
        this.searchQuery
            .v(new Consumer<String>() {
                @Override
                public final void accept(String it) {
                    queryNotEmpty.e(it.length() > 0);
                }
            })
            .x(NonEmptyFilter.INSTANCE)
            .H(LikePatternMapper.INSTANCE)
            .b0(new LinkSearcher(environment))
            .b0(new BoardAttacher(environment))
            .m(this.bindToLifecycle())
            .X(this.searchResults);
        this.linkMenuRequests 
            .H(FavoriteLabelMapper.INSTANCE)
            .m(this.bindToLifecycle())
            .X(this.favoriteLabelRes);
        this.linkMenuRequests
            .H(ArchiveLabelMapper.INSTANCE)
            .m(this.bindToLifecycle())
            .X(this.archiveLabelRes);
        this.linkMenuRequests
            .H(MenuIconMapper.INSTANCE)
            .m(this.bindToLifecycle())
            .X(this.menuIconRes);
        // A favorite request acts on the link from the most recent long-click. The database write
        // runs on the scheduler from Schedulers.c().
        this.linkMenuRequests
            .m(AndroidScheduler.takeWhen(this.favoriteRequests))
            .L(Schedulers.c())
            .v(new FavoriteToggler(environment))
            .x(IsFavoritePredicate.INSTANCE)
            .m(this.bindToLifecycle())
            .V(new Consumer<Link>() {
                @Override
                public final void accept(Link it) {
                    loadingStates.e(Unit.INSTANCE);
                }
            });
        // The archive toggle emits the changed link into archivedUpdates, in either direction.
        this.linkMenuRequests
            .m(AndroidScheduler.takeWhen(this.archiveRequests))
            .L(Schedulers.c())
            .v(new ArchiveToggler(environment))
            .m(this.bindToLifecycle())
            .X(this.archivedUpdates);
        // The flag is cleared before the save, so the stored link is unarchived.
        this.unarchiveRequests
            .v(Unarchiver.INSTANCE)
            .L(Schedulers.c())
            .m(this.bindToLifecycle())
            .V(new LinkSaver(environment));
        // Opening re-emits the long-clicked link unchanged into favoriteUpdates.
        this.linkMenuRequests
            .m(AndroidScheduler.takeWhen(this.openRequests))
            .m(this.bindToLifecycle())
            .X(this.favoriteUpdates);
        this.linkMenuRequests
            .m(AndroidScheduler.takeWhen(this.shareRequests))
            .H(UrlMapper.INSTANCE)
            .m(this.bindToLifecycle())
            .X(this.shareUrls);
        this.linkMenuRequests
            .m(AndroidScheduler.takeWhen(this.deleteRequests))
            .L(Schedulers.c())
            .v(new LinkRemover(environment))
            .m(this.bindToLifecycle())
            .X(this.removedUpdates);
        // The removal mark is reset to 0 before the write, which reverses what LinkRemover set.
        this.restoreRequests
            .v(LinkRestorer.INSTANCE)
            .L(Schedulers.c())
            .m(this.bindToLifecycle())
            .V(new LinkUpdater(environment));
        // Every menu action sets menuIconRes to the constant from ActionCounter. This overrides
        // the value set when the menu opened.
        Flowable.I(
            Flowable.I(this.favoriteRequests, this.archiveRequests),
            Flowable.J(this.openRequests, this.shareRequests, this.deleteRequests)
        )
            .H(ActionCounter.INSTANCE)
            .m(this.bindToLifecycle())
            .X(this.menuIconRes);
    }
    
    public final void requestDelete() {
        this.deleteRequests.e(Unit.INSTANCE);
    }
    
    public final void requestOpen() {
        this.openRequests.e(Unit.INSTANCE);
    }
    
    public final BehaviorProcessor<Boolean> getQueryNotEmpty() {
        return this.queryNotEmpty;
    }
    
    public final BehaviorProcessor<Link> getFavoriteUpdates() {
        return this.favoriteUpdates;
    }
    
    public final void requestRestore(Link link) {
        this.restoreRequests.e(link);
    }
    
    public final void requestArchive() {
        this.archiveRequests.e(Unit.INSTANCE);
    }
    
    public final BehaviorProcessor<Unit> getLoadingStates() {
        return this.loadingStates;
    }
    
    public final BehaviorProcessor<String> getShareUrls() {
        return this.shareUrls;
    }
    
    public final void search(String query) {
        this.searchQuery.e(query);
    }
    
    public final BehaviorProcessor<List<Link>> getSearchResults() {
        return this.searchResults;
    }
    
    public final void requestUnarchive(Link link) {
        this.unarchiveRequests.e(link);
    }
    
    public final Flowable<Link> getLinkClickStream() {
        return this.linkClickStream;
    }
    
    public final BehaviorProcessor<Integer> getMenuIconRes() {
        return this.menuIconRes;
    }
    
    public final BehaviorProcessor<Link> getRemovedUpdates() {
        return this.removedUpdates;
    }
    
    @Override
    public void onClick2(LinkViewHolder viewHolder, Link link) {
        this.linkClicks.e(link);
    }
    
    @Override
    public void onLongClick2(LinkViewHolder viewHolder, Link link) {
        this.linkMenuRequests.e(link);
    }
    
    public final void requestShare() {
        this.shareRequests.e(Unit.INSTANCE);
    }
    
    public final BehaviorProcessor<Integer> getArchiveLabelRes() {
        return this.archiveLabelRes;
    }
    
    public final void requestFavorite() {
        this.favoriteRequests.e(Unit.INSTANCE);
    }
    
    public final void requestRefresh() {
        this.refreshSignals.e(Unit.INSTANCE);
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
