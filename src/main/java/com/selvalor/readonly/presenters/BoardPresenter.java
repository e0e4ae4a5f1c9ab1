/*
 * Builds the board screen's state from two sources: the activity's intents and the database's
 * board list. Each intent's position goes both into a position processor and into
 * selectedPositionSubject. Every position is combined with the latest board list to pick a board,
 * and that board's name feeds boardNameSubject, while the full list feeds boardsSubject.
 * selectBoard pushes a position into the same combine, and requestRefresh emits on the stream
 * getSelectedBoardEvents returns. All subscriptions are bound to the presenter's lifecycle.
 */
package com.selvalor.readonly.presenters;

import android.annotation.SuppressLint;

import com.selvalor.readonly.libs.ActivityViewModel;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.models.Board;
import com.selvalor.readonly.ui.activities.BoardActivity;

import java.util.List;

import kotlin.Unit;

@SuppressLint("CheckResult")
public final class BoardPresenter extends ActivityViewModel<BoardActivity> {
    public BoardPresenter(Environment environment) {
        super();
        this.environment = environment;
        this.boardPositionSubject = io.reactivex.processors.PublishProcessor.create();
        this.refreshRequests = io.reactivex.processors.PublishProcessor.create();
        this.boardNameSubject = io.reactivex.processors.BehaviorProcessor.create();
        this.boardsSubject = io.reactivex.processors.BehaviorProcessor.create();
        this.selectedPositionSubject = io.reactivex.processors.BehaviorProcessor.create();
        this.selectionClearedSubject = io.reactivex.processors.BehaviorProcessor.create();
        this.selectedBoardEvents = this.refreshRequests;
        // The same mapped flowable is subscribed twice below, so each of the two processors gets
        // its own copy of every intent position.
        io.reactivex.Flowable boardPositionObservable = getIntents().map(BoardPositionExtractor.INSTANCE);
        boardPositionObservable.compose(bindToLifecycle()).subscribe(this.boardPositionSubject);
        boardPositionObservable.compose(bindToLifecycle()).subscribe(this.selectedPositionSubject);
        // combineLatest waits for one board list and one position, then emits again whenever
        // either changes. For example, positions 0 then 2 over a three-board list yield board 0,
        // then board 2.
        io.reactivex.Flowable selectedBoard = io.reactivex.Flowable.combineLatest(loadBoards(), this.boardPositionSubject, BoardAtPositionSelector.INSTANCE);
        // loadBoards is called again here, so the board list and the selected-board name come from
        // two separate query subscriptions.
        loadBoards().compose(bindToLifecycle()).subscribe(this.boardsSubject);
        selectedBoard.map(BoardNameMapper.INSTANCE).compose(bindToLifecycle()).subscribe(this.boardNameSubject);
    }

    /**
     * The board query is subscribed on the io.reactivex.schedulers.Schedulers.io() scheduler.
     */
    private final io.reactivex.Flowable<List<Board>> loadBoards() {
        return this.environment.getAppDatabase().boardDao().findAll().subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private final Environment environment;

    /**
     * Fed by intent positions and by selectBoard. As a PublishProcessor it holds no value, so only
     * positions sent after the combine subscribes reach it.
     */
    private final io.reactivex.processors.PublishProcessor<Integer> boardPositionSubject;

    private final io.reactivex.processors.BehaviorProcessor<String> boardNameSubject;

    private final io.reactivex.processors.BehaviorProcessor<List<Board>> boardsSubject;

    /**
     * Aliases refreshRequests, so each requestRefresh call appears on this stream directly, with
     * nothing replayed to late subscribers.
     */
    private final io.reactivex.Flowable<Unit> selectedBoardEvents;

    private final io.reactivex.processors.BehaviorProcessor<Integer> selectedPositionSubject;

    private final io.reactivex.processors.BehaviorProcessor<Unit> selectionClearedSubject;

    private final io.reactivex.processors.PublishProcessor<Unit> refreshRequests;

    /**
     * Changes the selected board and its name, but leaves selectedPositionSubject alone, since
     * that processor follows only intents.
     */
    public final void selectBoard(int position) {
        this.boardPositionSubject.onNext(position);
    }

    public final void requestRefresh() {
        this.refreshRequests.onNext(Unit.INSTANCE);
    }

    public final io.reactivex.processors.BehaviorProcessor<String> getBoardNameSubject() {
        return this.boardNameSubject;
    }

    public final io.reactivex.processors.BehaviorProcessor<List<Board>> getBoardsSubject() {
        return this.boardsSubject;
    }

    public final io.reactivex.processors.BehaviorProcessor<Integer> getSelectedPositionSubject() {
        return this.selectedPositionSubject;
    }

    public final io.reactivex.Flowable<Unit> getSelectedBoardEvents() {
        return this.selectedBoardEvents;
    }

    public final io.reactivex.processors.BehaviorProcessor<Unit> getSelectionClearedSubject() {
        return this.selectionClearedSubject;
    }
}
