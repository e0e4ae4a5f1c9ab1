/*
 * Drives the board editing screen: it reads edit mode from incoming intents, streams stored boards
 * from the local database via findAll, creates a board when a non-empty name meets a create
 * request, and deletes a selected board when a delete request arrives. View events enter through
 * the public methods and adapter callbacks, which push into publish processors; results leave
 * through behavior processors that the view reads. Creation writes only to the remote database,
 * and deletion first clears the board id of each of the board's links remotely, then removes the
 * board. Every subscription passes through bindToLifecycle.
 */
package com.selvalor.readonly.presenters;

import android.annotation.SuppressLint;

import com.selvalor.readonly.board.adapter.BoardEditViewHolder;
import com.selvalor.readonly.adapters.EditableBoardAdapter.EditableBoardAdapterListener;
import com.selvalor.readonly.libs.ActivityViewModel;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.libs.db.room.dao.BoardDao;
import com.selvalor.readonly.libs.firebase.DatabaseRepository;
import com.selvalor.readonly.libs.rx.transformers.Transformers;
import com.selvalor.readonly.models.Board;
import com.selvalor.readonly.models.Link;
import com.selvalor.readonly.models.User;
import com.selvalor.readonly.ui.activities.EditBoardActivity;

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
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("CheckResult")
public final class EditBoardPresenter extends ActivityViewModel<EditBoardActivity> implements EditableBoardAdapterListener {
    private final Environment environment;

    /**
     * Publish processors carry one-shot view events and keep no value for later subscribers; all
     * four are subscribed in the constructor, before any event can be pushed.
     */
    private final PublishProcessor<String> nameSubject;
    /**
     * Holds ids of boards selected in the adapter; the constructor combines it with delete
     * requests through Transformers.takeWhen.
     */
    private final PublishProcessor<String> boardIdSubject;
    private final PublishProcessor<Unit> createSubject;
    private final PublishProcessor<Unit> deleteRequests;

    /**
     * Behavior processors replay their latest value, so a view that subscribes late still gets the
     * current edit mode, board list and delete prompt.
     */
    private final BehaviorProcessor<Boolean> editModeSubject;
    private final BehaviorProcessor<List<Board>> boardsSubject;
    private final BehaviorProcessor<Unit> deletePromptSubject;

    public EditBoardPresenter(Environment environment) {
        super();
        Intrinsics.checkParameterIsNotNull(environment, "environment");
        this.environment = environment;
        PublishProcessor<String> stringProcessor = PublishProcessor.create();
        Intrinsics.checkExpressionValueIsNotNull(stringProcessor, "PublishProcessor.create<String>()");
        this.nameSubject = stringProcessor;
        stringProcessor = PublishProcessor.create();
        Intrinsics.checkExpressionValueIsNotNull(stringProcessor, "PublishProcessor.create<String>()");
        this.boardIdSubject = stringProcessor;
        PublishProcessor unitProcessor = PublishProcessor.create();
        Intrinsics.checkExpressionValueIsNotNull(unitProcessor, "PublishProcessor.create<Unit>()");
        this.deleteRequests = unitProcessor;
        unitProcessor = PublishProcessor.create();
        Intrinsics.checkExpressionValueIsNotNull(unitProcessor, "PublishProcessor.create<Unit>()");
        this.createSubject = unitProcessor;
        BehaviorProcessor behaviorProcessor = BehaviorProcessor.create();
        Intrinsics.checkExpressionValueIsNotNull(behaviorProcessor, "BehaviorProcessor.create<Boolean>()");
        this.editModeSubject = behaviorProcessor;
        behaviorProcessor = BehaviorProcessor.create();
        Intrinsics.checkExpressionValueIsNotNull(behaviorProcessor, "BehaviorProcessor.create<List<Board>>()");
        this.boardsSubject = behaviorProcessor;
        behaviorProcessor = BehaviorProcessor.create();
        Intrinsics.checkExpressionValueIsNotNull(behaviorProcessor, "BehaviorProcessor.create<Unit>()");
        this.deletePromptSubject = behaviorProcessor;
        // Each intent's boolean extra becomes the edit-mode value; an intent without the extra
        // gives false.
        getIntents().map(EditModeExtractor.INSTANCE).compose(bindToLifecycle()).subscribe(this.editModeSubject);
        // findAll is subscribed on the io scheduler, and each board list it emits replaces the
        // cached list in boardsSubject.
        this.environment.getAppDatabase().boardDao().findAll().subscribeOn(Schedulers.io()).compose(this.bindToLifecycle()).subscribe(this.boardsSubject);
        // Empty names are dropped before being combined with create requests; the work moves to
        // the io scheduler because findByName returns a board directly, and after the write each
        // request maps to false, leaving edit mode.
        this.nameSubject.filter(NonEmptyNameFilter.INSTANCE).compose(Transformers.takeWhen(this.createSubject)).observeOn(Schedulers.io()).doOnNext(new Consumer<String>() {
            @Override
            public final void accept(String name) {
                // A new board is only created when no board with this name exists yet
                BoardDao boardDao = EditBoardPresenter.this.environment.getAppDatabase().boardDao();
                // When the name already exists the write is skipped but the item still passes on,
                // so edit mode is still switched off.
                if (boardDao.findByName(name) == null) {
                    User user = EditBoardPresenter.this.environment.getCurrentUser().getUser();
                    String userId;
                    // A missing user or user id gives an empty user id here instead of throwing.
                    if (user == null || (userId = user.getId()) == null) {
                        userId = "";
                    }
                    // The remote database supplies the new board id, and the board is written
                    // under the current user's id.
                    String boardId = EditBoardPresenter.this.environment.getFirebaseDatabase().newBoardId();
                    Board board = new Board(boardId, name, 0);
                    EditBoardPresenter.this.environment.getFirebaseDatabase().writeBoard(userId, board);
                }
            }
        }).map(AlwaysFalseMapper.INSTANCE).compose(this.bindToLifecycle()).subscribe(this.editModeSubject);
        // A delete request paired with a selected board id looks up that board's links; switchMap
        // drops an unfinished lookup when a newer board id arrives.
        this.boardIdSubject.compose(Transformers.takeWhen(this.deleteRequests)).switchMap(new Function<String, Flowable<String>>() {
            @Override
            public final Flowable<String> apply(String boardId) {
                Intrinsics.checkParameterIsNotNull(boardId, "boardId");
                // Each link list is emitted only after its links have been updated, then mapped
                // back to the board id so the final subscriber can remove the board.
                return EditBoardPresenter.this.environment.getAppDatabase().linkDao().findByBoardId(boardId).subscribeOn(Schedulers.io()).doOnNext(new Consumer<List<Link>>() {
                    @Override
                    public final void accept(List<Link> it) {
                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                        for (Link link : it) {
                            // Clearing the id on the link first means the update map below carries
                            // a null boardId value, which hashMapOf accepts.
                            link.setBoardId(null);
                            Map fields = MapsKt.hashMapOf(TuplesKt.to("boardId", link.getBoardId()));
                            DatabaseRepository firebaseDatabase = EditBoardPresenter.this.environment.getFirebaseDatabase();
                            User value = EditBoardPresenter.this.environment.getCurrentUser().getUser();
                            // Unlike creation, a missing current user here throws
                            // NullPointerException and the board is not removed.
                            if (value == null) {
                                Intrinsics.throwNpe();
                            }
                            firebaseDatabase.updateLink(value.getId(), link.getId(), fields);
                        }
                    }
                }).map(new BoardIdReturner<>(boardId));
            }
        }).subscribeOn(Schedulers.io()).compose(this.bindToLifecycle()).subscribe(new Consumer<String>() {
            // Runs once for each link list emitted for the selected board, removing that board
            // remotely under the current user's id.
            @Override
            public final void accept(String boardId) {
                DatabaseRepository firebaseDatabase = EditBoardPresenter.this.environment.getFirebaseDatabase();
                User value = EditBoardPresenter.this.environment.getCurrentUser().getUser();
                if (value == null) {
                    Intrinsics.throwNpe();
                }
                firebaseDatabase.removeBoard(value.getId(), boardId);
            }
        });
    }

    /**
     * Signals a create request; the constructor pairs it with names submitted through
     * submitBoardName.
     */
    public final void requestCreate() {
        this.createSubject.onNext(Unit.INSTANCE);
    }

    /**
     * Signals a delete request; the constructor pairs it with the board id from onSelect.
     */
    public final void requestDelete() {
        this.deleteRequests.onNext(Unit.INSTANCE);
    }

    /**
     * Feeds the create pipeline, where an empty name is dropped and never creates a board.
     */
    public final void submitBoardName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.nameSubject.onNext(name);
    }

    /**
     * Starts from the intent's edit-mode extra and drops to false after each handled create
     * request.
     */
    public final BehaviorProcessor<Boolean> getEditModeSubject() {
        return this.editModeSubject;
    }

    public final BehaviorProcessor<Unit> getDeletePromptSubject() {
        return this.deletePromptSubject;
    }

    public final BehaviorProcessor<List<Board>> getBoardsSubject() {
        return this.boardsSubject;
    }

    /**
     * Selecting a board queues it for deletion and asks the view to confirm it.
     */
    @Override
    public void onSelect(BoardEditViewHolder holder, String boardId) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(boardId, "boardId");
        // Only the id is queued here; nothing is removed until requestDelete is called.
        this.boardIdSubject.onNext(boardId);
        this.deletePromptSubject.onNext(Unit.INSTANCE);
    }

    /**
     * Updates only the board's name field remotely; with no current user it throws
     * NullPointerException before any update.
     */
    @Override
    public void onRename(BoardEditViewHolder holder, String boardId, String name) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(boardId, "boardId");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Map fields = MapsKt.mapOf(TuplesKt.to("name", name));
        DatabaseRepository firebaseDatabase = this.environment.getFirebaseDatabase();
        User value = this.environment.getCurrentUser().getUser();
        if (value == null) {
            Intrinsics.throwNpe();
        }
        firebaseDatabase.updateBoard(value.getId(), boardId, fields);
    }
}
