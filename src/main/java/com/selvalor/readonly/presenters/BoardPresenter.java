package com.selvalor.readonly.presenters;

import android.annotation.SuppressLint;

import com.selvalor.readonly.libs.ActivityViewModel;
import com.selvalor.readonly.libs.Environment2;
import com.selvalor.readonly.models.Board;
import com.selvalor.readonly.ui.activities.BoardActivity;

import java.util.List;

import kotlin.Unit;

/**
 * Loads the board list and exposes the name of the board at the position carried by the launching
 * intent or later chosen with selectBoard.
 */
@SuppressLint("CheckResult")
public final class BoardPresenter extends ActivityViewModel<BoardActivity> {
    public BoardPresenter(Environment2 environment) {
        super();
        this.environment = environment;
        this.boardPositionSubject = j.a.f0.c.k0();
        this.refreshRequests = j.a.f0.c.k0();
        this.boardNameSubject = j.a.f0.a.k0();
        this.boardsSubject = j.a.f0.a.k0();
        this.selectedPositionSubject = j.a.f0.a.k0();
        this.selectionClearedSubject = j.a.f0.a.k0();
        // Selected-board events are the refresh requests themselves.
        this.selectedBoardEvents = this.refreshRequests;
        // The intent position feeds both the selection stream and the selected-position output.
        j.a.f_2 boardPositionObservable = intent().H(BoardPositionExtractor.INSTANCE);
        boardPositionObservable.m(bindToLifecycle()).X(this.boardPositionSubject);
        boardPositionObservable.m(bindToLifecycle()).X(this.selectedPositionSubject);
        // Pairs the loaded list with the latest position; a position outside the list fails inside
        // BoardAtPositionSelector.
        j.a.f_2 selectedBoard = j.a.f_2.j(loadBoards(), this.boardPositionSubject, BoardAtPositionSelector.INSTANCE);
        // loadBoards() is called again here, so the query is subscribed a second time for the list
        // output.
        loadBoards().m(bindToLifecycle()).X(this.boardsSubject);
        selectedBoard.H(BoardNameMapper.INSTANCE).m(bindToLifecycle()).X(this.boardNameSubject);
    }

    /**
     * The board query is subscribed on the j.a.g0.a.c() scheduler.
     */
    private final j.a.f_2<List<Board>> loadBoards() {
        return this.environment.getAppDatabase().boardDao().getAll().Z(j.a.g0.a.c());
    }

    private final Environment2 environment;

    private final j.a.f0.c<Integer> boardPositionSubject;

    private final j.a.f0.a<String> boardNameSubject;

    private final j.a.f0.a<List<Board>> boardsSubject;

    private final j.a.f_2<Unit> selectedBoardEvents;

    private final j.a.f0.a<Integer> selectedPositionSubject;

    private final j.a.f0.a<Unit> selectionClearedSubject;

    private final j.a.f0.c<Unit> refreshRequests;

    public final void selectBoard(int position) {
        this.boardPositionSubject.e(position);
    }

    public final void requestRefresh() {
        this.refreshRequests.e(Unit.INSTANCE);
    }

    public final j.a.f0.a<String> getBoardNameSubject() {
        return this.boardNameSubject;
    }

    public final j.a.f0.a<List<Board>> getBoardsSubject() {
        return this.boardsSubject;
    }

    public final j.a.f0.a<Integer> getSelectedPositionSubject() {
        return this.selectedPositionSubject;
    }

    public final j.a.f_2<Unit> getSelectedBoardEvents() {
        return this.selectedBoardEvents;
    }

    public final j.a.f0.a<Unit> getSelectionClearedSubject() {
        return this.selectionClearedSubject;
    }
}
