/*
 * Gives the screen the board list and, when a board is picked, moves the link from the launching
 * intent to that board in the remote database. boards replays the latest Room list to late
 * subscribers. Each pick is paired with the latest intent link, written on the io scheduler, then
 * turned into a Unit on finished for the screen to act on. withLatestFrom drops a pick made before
 * any intent has arrived.
 */
package com.selvalor.readonly.presenters;

import android.annotation.SuppressLint;

import com.selvalor.readonly.libs.ActivityViewModel;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.models.Board;
import com.selvalor.readonly.models.Link;
import com.selvalor.readonly.ui.activities.SelectBoardActivity;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

/**
 * Lists the boards and moves the link from the launching intent to the board the user picks.
 */
@SuppressLint("CheckResult")
public final class SelectBoardViewModel extends ActivityViewModel<SelectBoardActivity> {
    private final PublishProcessor<Board> boardSelections = PublishProcessor.create();
    private final BehaviorProcessor<List<Board>> boards = BehaviorProcessor.create();
    private final BehaviorProcessor<Unit> finished = BehaviorProcessor.create();

    public SelectBoardViewModel(final Environment environment) {
        super();
        // The board query runs on the io scheduler, and its lists flow straight into the boards
        // processor.
        environment.getAppDatabase().boardDao().findAll().subscribeOn(Schedulers.io())
                .compose(bindToLifecycle()).subscribe(boards);

        // The link extra is read again on each intent, so a newer intent replaces the link that a
        // later pick will move.
        Flowable<Link> links = getIntents()
                .map(it -> (Link) it.getParcelableExtra("com.selvalor.readonly.intent_link"));

        // Only the boardId field is sent; the Room copy follows through the remote link listener.
        boardSelections.withLatestFrom(links, (board, link) -> TuplesKt.to(link, board))
                .observeOn(Schedulers.io())
                .doOnNext(it -> environment.getFirebaseDatabase().updateLink(
                        environment.getCurrentUser().getUser().getId(), it.getFirst().getId(),
                        MapsKt.mapOf(TuplesKt.to("boardId", it.getSecond().getId()))))
                .map(it -> Unit.INSTANCE)
                .compose(bindToLifecycle())
                .subscribe(finished);
    }

    /**
     * Each call moves the link again, so two picks send two boardId updates and two finished
     * signals.
     */
    public final void selectBoard(Board board) {
        boardSelections.onNext(board);
    }

    public final BehaviorProcessor<List<Board>> getBoards() {
        return boards;
    }

    public final BehaviorProcessor<Unit> getFinished() {
        return finished;
    }
}
