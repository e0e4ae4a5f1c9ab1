/*
 * View model for the home screen: it turns button, drawer and URL inputs into output streams and
 * mirrors the user's Firebase boards, links and user record into the local Room database. Inputs
 * enter through the public trigger, set and submit methods, which feed PublishProcessors. The
 * constructor wires those processors into tab type strings, drawer state and saved links.
 * BehaviorProcessors keep the latest user, board list, drawer state and message id for the view to
 * read through the getters. Every subscription the constructor makes is bound with
 * bindToLifecycle, and the constructor needs a signed-in Firebase user.
 */
package com.selvalor.readonly.presenters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;

import com.selvalor.readonly.MyApplication;
import com.selvalor.readonly.R;
import com.selvalor.readonly.libs.ActivityViewModel;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.libs.db.room.dao.BaseDao;
import com.selvalor.readonly.libs.db.room.dao.BoardDao;
import com.selvalor.readonly.libs.db.room.dao.LinkDao;
import com.selvalor.readonly.libs.firebase.ChangeType;
import com.selvalor.readonly.libs.firebase.DatabaseRepository;
import com.selvalor.readonly.models.Board;
import com.selvalor.readonly.models.Link;
import com.selvalor.readonly.models.User;
import com.selvalor.readonly.services.SaveService;
import com.selvalor.readonly.ui.activities.HomeActivity;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import org.jsoup.nodes.Document;

@SuppressLint("CheckResult")
public final class HomePresenter extends ActivityViewModel<HomeActivity> {
    private final Environment environment;
    /**
     * Latest value from the environment's CurrentUser stream, replayed to each new view
     * subscriber.
     */
    private final io.reactivex.processors.BehaviorProcessor<User> currentUser;
    /**
     * Latest list of all locally stored boards, with each board's link count filled in by
     * BoardListMapper.
     */
    private final io.reactivex.processors.BehaviorProcessor<List<Board>> boards;
    /**
     * Drawer state after merging and distinctUntilChanged. It holds no value until the first input
     * arrives.
     */
    private final io.reactivex.processors.BehaviorProcessor<Boolean> drawerOpen;
    /**
     * String resource id of the last user message, set when a submitted URL matches a stored link.
     */
    private final io.reactivex.processors.BehaviorProcessor<Integer> message;
    /**
     * Type string streams mapped from the click processors. Each one emits its fixed string once
     * per click.
     */
    private final io.reactivex.Flowable<String> homeType;
    private final io.reactivex.Flowable<String> favoriteType;
    private final io.reactivex.Flowable<String> archiveType;
    /**
     * Same object as trashClick, exposed only as a Flowable so the view cannot push into it.
     */
    private final io.reactivex.Flowable<kotlin.Unit> trashRequests;
    /**
     * Same object as editBoardClicks, so the view gets the raw edit mode flag.
     */
    private final io.reactivex.Flowable<Boolean> editBoardModes;
    private final io.reactivex.Flowable<kotlin.Unit> settingsRequests;
    /**
     * Raw URLs from submitUrl. They feed the fetch-and-save pipeline wired at the end of the
     * constructor.
     */
    private final io.reactivex.processors.PublishProcessor<String> urlInput;
    private final io.reactivex.processors.PublishProcessor<kotlin.Unit> settingsClick;
    private final io.reactivex.processors.PublishProcessor<kotlin.Unit> homeClick;
    private final io.reactivex.processors.PublishProcessor<kotlin.Unit> favoriteClick;
    private final io.reactivex.processors.PublishProcessor<kotlin.Unit> archiveClick;
    private final io.reactivex.processors.PublishProcessor<kotlin.Unit> trashClick;
    private final io.reactivex.processors.PublishProcessor<Boolean> editBoardClicks;
    /**
     * Explicit open or closed reports from setDrawerOpen. These are the only source of a true
     * drawer state.
     */
    private final io.reactivex.processors.PublishProcessor<Boolean> drawerOpenChanges;

    public HomePresenter(Environment environment) {
        super();
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(environment, "environment");

        this.environment = environment;

        // PublishProcessors keep no value, so a click reaches only the subscribers present when it
        // happens. That is why every pipeline that reads them subscribes inside this constructor.
        io.reactivex.processors.PublishProcessor<Boolean> drawerOpenChanges = io.reactivex.processors.PublishProcessor.create();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(drawerOpenChanges, "PublishProcessor.create<Boolean>()");
        this.drawerOpenChanges = drawerOpenChanges;

        io.reactivex.processors.PublishProcessor<kotlin.Unit> settingsClick = io.reactivex.processors.PublishProcessor.create();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(settingsClick, "PublishProcessor.create<Unit>()");
        this.settingsClick = settingsClick;

        io.reactivex.processors.PublishProcessor<kotlin.Unit> homeClick = io.reactivex.processors.PublishProcessor.create();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(homeClick, "PublishProcessor.create<Unit>()");
        this.homeClick = homeClick;

        io.reactivex.processors.PublishProcessor<kotlin.Unit> favoriteClick = io.reactivex.processors.PublishProcessor.create();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(favoriteClick, "PublishProcessor.create<Unit>()");
        this.favoriteClick = favoriteClick;

        io.reactivex.processors.PublishProcessor<Boolean> editBoardClicks = io.reactivex.processors.PublishProcessor.create();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(editBoardClicks, "PublishProcessor.create<Boolean>()");
        this.editBoardClicks = editBoardClicks;

        io.reactivex.processors.PublishProcessor<kotlin.Unit> archiveClick = io.reactivex.processors.PublishProcessor.create();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(archiveClick, "PublishProcessor.create<Unit>()");
        this.archiveClick = archiveClick;

        io.reactivex.processors.PublishProcessor<kotlin.Unit> trashClick = io.reactivex.processors.PublishProcessor.create();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(trashClick, "PublishProcessor.create<Unit>()");
        this.trashClick = trashClick;

        io.reactivex.processors.PublishProcessor<String> urlInput = io.reactivex.processors.PublishProcessor.create();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(urlInput, "PublishProcessor.create<String>()");
        this.urlInput = urlInput;

        // BehaviorProcessors replay their latest value, so a view that subscribes late still gets
        // the current user, boards, drawer state and message.
        io.reactivex.processors.BehaviorProcessor<User> currentUser = io.reactivex.processors.BehaviorProcessor.create();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(currentUser, "BehaviorProcessor.create<User>()");
        this.currentUser = currentUser;

        io.reactivex.processors.BehaviorProcessor<List<Board>> boards = io.reactivex.processors.BehaviorProcessor.create();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(boards, "BehaviorProcessor.create<List<Board>>()");
        this.boards = boards;

        io.reactivex.processors.BehaviorProcessor<Boolean> drawerOpen = io.reactivex.processors.BehaviorProcessor.create();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(drawerOpen, "BehaviorProcessor.create<Boolean>()");
        this.drawerOpen = drawerOpen;

        io.reactivex.processors.BehaviorProcessor<Integer> message = io.reactivex.processors.BehaviorProcessor.create();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(message, "BehaviorProcessor.create<Int>()");
        this.message = message;

        io.reactivex.Flowable homeTypes = homeClick.map(HomeTypeMapper.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(homeTypes, "homeClick.map { Link.Companion.Type.HOME }");
        this.homeType = homeTypes;

        io.reactivex.Flowable favoriteTypes = favoriteClick.map(FavoriteTypeMapper.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(favoriteTypes, "favoriteClick.map { Link.Companion.Type.FAVORITE }");
        this.favoriteType = favoriteTypes;

        // Edit-board and settings clicks pass through unchanged, while the drawer pipeline below
        // separately maps the same clicks to false.
        this.editBoardModes = editBoardClicks;
        this.settingsRequests = settingsClick;

        io.reactivex.Flowable archiveTypes = archiveClick.map(ArchiveTypeMapper.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(archiveTypes, "archiveClick.map { Link.Companion.Type.ARCHIVE }");
        this.archiveType = archiveTypes;

        this.trashRequests = trashClick;

        // Mirror remote board and link changes of the signed-in user into the local database.
        environment.getCurrentUser().observe().switchMap(new io.reactivex.functions.Function() {
            // switchMap drops the previous user's board subscription whenever a new user arrives,
            // so only the current user's changes are mirrored.
            public final io.reactivex.Flowable apply(User user) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(user, "user");
                // observeOn comes before doOnNext, so every DAO call below runs on the io
                // scheduler rather than the thread that emitted the change.
                return environment.getFirebaseDatabase().observeBoards(user.getId()).observeOn(io.reactivex.schedulers.Schedulers.io()).doOnNext(new io.reactivex.functions.Consumer() {
                    public final void accept(kotlin.Pair<? extends ChangeType, Board> change) {
                        ChangeType changeType = change.getFirst();
                        Board board = change.getSecond();
                        // ADDED inserts, CHANGED updates and REMOVED deletes by id. Any other
                        // change type, FINISHED included, only logs.
                        switch (changeType) {
                            case ADDED: {
                                BaseDao baseDao = environment.getAppDatabase().boardDao();
                                Board[] boards = new Board[1];
                                // A null board here throws, which ends the whole sync chain with
                                // an error.
                                if (board == null) {
                                    kotlin.jvm.internal.Intrinsics.throwNpe();
                                    throw null;
                                }
                                boards[0] = board;
                                baseDao.insert(boards);
                                return;
                            }
                            case CHANGED: {
                                BaseDao baseDao = environment.getAppDatabase().boardDao();
                                Board[] boards = new Board[1];
                                if (board == null) {
                                    kotlin.jvm.internal.Intrinsics.throwNpe();
                                    throw null;
                                }
                                boards[0] = board;
                                baseDao.update(boards);
                                return;
                            }
                            case REMOVED: {
                                BoardDao boardDao = environment.getAppDatabase().boardDao();
                                if (board == null) {
                                    kotlin.jvm.internal.Intrinsics.throwNpe();
                                    throw null;
                                }
                                boardDao.deleteById(board.getId());
                                return;
                            }
                            default:
                                timber.log.Timber.d("No matched type found: " + changeType);
                        }
                    }

                    @Override
                    public void accept(Object value) {
                        accept((kotlin.Pair) value);
                    }
                }).filter(FinishedBoardFilter.INSTANCE).map(new BoardToUserMapper(user));
            }

            @Override
            public Object apply(Object value) {
                return apply((User) value);
            }
        }).switchMap(new io.reactivex.functions.Function() {
            // Runs for each user passed on by the board stage, that is, once per FINISHED board
            // event. A later event replaces the running link subscription with a new one.
            public final io.reactivex.Flowable apply(User it) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
                // Same scheduler rule as the board stage: link DAO writes and the service start
                // run on the io scheduler.
                return environment.getFirebaseDatabase().observeLinks(it.getId()).observeOn(io.reactivex.schedulers.Schedulers.io()).doOnNext(new io.reactivex.functions.Consumer() {
                    public final void accept(kotlin.Pair<? extends ChangeType, Link> change) {
                        ChangeType changeType = change.getFirst();
                        Link link = change.getSecond();
                        switch (changeType) {
                            case ADDED: {
                                BaseDao baseDao = environment.getAppDatabase().linkDao();
                                Link[] links = new Link[1];
                                if (link == null) {
                                    kotlin.jvm.internal.Intrinsics.throwNpe();
                                    throw null;
                                }
                                links[0] = link;
                                baseDao.insert(links);
                                // A newly added link gets saved for offline reading.
                                Intent intent = new Intent();
                                // Only the new link's id is passed to SaveService, as an intent
                                // extra.
                                intent.putExtra("com.selvalor.readonly.intent_link_id", link.getId());
                                // From API 26 Android limits starting services from the
                                // background, so the SaveService enqueue helper is used there;
                                // older versions start the service directly.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    SaveService.Companion.enqueue(MyApplication.Companion.getInstance(), intent);
                                    return;
                                }
                                intent.setClass(MyApplication.Companion.getInstance(), SaveService.class);
                                MyApplication.Companion.getInstance().startService(intent);
                                return;
                            }
                            case CHANGED: {
                                BaseDao baseDao = environment.getAppDatabase().linkDao();
                                Link[] links = new Link[1];
                                if (link == null) {
                                    kotlin.jvm.internal.Intrinsics.throwNpe();
                                    throw null;
                                }
                                links[0] = link;
                                baseDao.update(links);
                                return;
                            }
                            case REMOVED: {
                                LinkDao linkDao = environment.getAppDatabase().linkDao();
                                if (link == null) {
                                    kotlin.jvm.internal.Intrinsics.throwNpe();
                                    throw null;
                                }
                                linkDao.deleteById(link.getId());
                                return;
                            }
                            default:
                                timber.log.Timber.d("No matched type found: " + changeType);
                        }
                    }

                    @Override
                    public void accept(Object value) {
                        accept((kotlin.Pair) value);
                    }
                }).filter(FinishedLinkFilter.INSTANCE);
            }

            @Override
            public Object apply(Object value) {
                return apply((User) value);
            }
        }).compose(bindToLifecycle()).subscribe();

        // Second pipeline: the signed-in uid drives a user stream that is stored locally and
        // passed on to CurrentUser.
        DatabaseRepository databaseRepository = environment.getFirebaseDatabase();

        FirebaseAuth instance = FirebaseAuth.getInstance();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseAuth.getInstance()");

        String uid = instance.getUid();
        // getUid returns null when nobody is signed in. The constructor then throws, so the
        // presenter must be built only after sign-in.
        if (uid == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }

        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(uid, "FirebaseAuth.getInstance().uid!!");
        io.reactivex.Flowable userFlowable = databaseRepository.observeUser(uid).observeOn(io.reactivex.schedulers.Schedulers.io()).doOnNext(new io.reactivex.functions.Consumer<User>() {
            @Override
            public final void accept(User it) {
                // Each user snapshot from Firebase is inserted into the local user table on the io
                // scheduler.
                BaseDao baseDao = environment.getAppDatabase().userDao();
                User[] users = new User[1];
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(it, "it");
                users[0] = it;
                baseDao.insert(users);
            }
        }).compose(bindToLifecycle());

        // refreshFunction is bound to the environment's CurrentUser, so each user snapshot ends in
        // its refresh method.
        RefreshFunction refreshFunction = new RefreshFunction(environment.getCurrentUser());
        userFlowable.subscribe(new NonNullFunctionConsumer(refreshFunction));

        // Each emission of findAllWithLinks becomes a List of Board with link counts via
        // BoardListMapper and is pushed into boards. The query is subscribed on the io scheduler.
        environment.getAppDatabase().boardDao().findAllWithLinks().subscribeOn(io.reactivex.schedulers.Schedulers.io()).switchMap(
                BoardListMapper.INSTANCE).compose(
                bindToLifecycle()).subscribe(boards);
        // Copies the environment's current user into the processor the view reads.
        environment.getCurrentUser().observe().compose(bindToLifecycle()).subscribe(currentUser);
        // drawerOpen is true only while the drawer reports open; any tab, trash, settings or
        // edit-board click resets it to false. Repeats are dropped by distinctUntilChanged().
        io.reactivex.Flowable.merge(io.reactivex.Flowable.merge(drawerOpenChanges, homeClick.map(ClickToFalse.INSTANCE), favoriteClick.map(ClickToFalse.INSTANCE)), io.reactivex.Flowable.merge(editBoardClicks.map(EditBoardClickToFalse.INSTANCE), archiveClick.map(ClickToFalse.INSTANCE), trashClick.map(ClickToFalse.INSTANCE), settingsClick.map(ClickToFalse.INSTANCE))).distinctUntilChanged().compose(bindToLifecycle()).subscribe(drawerOpen);
        // URL pipeline: sanitize the input, fetch the page on the io scheduler, then reuse or
        // create a Link and write it to Firebase. switchMap means a newer URL cancels a fetch
        // still in progress.
        urlInput.map(UrlNormalizer.INSTANCE).switchMap(UrlToDocument.INSTANCE).map(new io.reactivex.functions.Function() {
            public final Link apply(Document document) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(document, "document");
                LinkDao linkDao = environment.getAppDatabase().linkDao();
                // Links are matched on the fetched document's base URI, not on the raw text the
                // user typed.
                String baseUri = document.baseUri();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(baseUri, "document.baseUri()");
                // An already stored link is restored instead of creating a new one.
                Link link = linkDao.findByUrl(baseUri);
                if (link != null) {
                    // Sets removed to 0 and modified to the current time in milliseconds. These
                    // edits reach storage only through writeLink in the subscriber; linkDao is not
                    // written here.
                    link.setRemoved(0L);
                    link.setModified(System.currentTimeMillis());
                    // message is a BehaviorProcessor, so this notice also reaches a view that
                    // subscribes after it was sent.
                    message.onNext(R.string.message_link_already_saved);
                    if (link != null) {
                        return link;
                    }
                }
                // With no stored match, a fresh id from the Firebase repository and the fetched
                // document build a new Link.
                return Link.Companion.of(environment.getFirebaseDatabase().newLinkId(), document);
            }

            @Override
            public Object apply(Object value) {
                return apply((Document) value);
            }
        }).compose(bindToLifecycle()).subscribe(new io.reactivex.functions.Consumer<Link>() {
            @Override
            public final void accept(Link it) {
                DatabaseRepository databaseRepository = environment.getFirebaseDatabase();
                // A current user must exist when the write happens; without one this onNext
                // throws.
                User user = environment.getCurrentUser().getUser();
                if (user == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
                String id = user.getId();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(it, "it");
                // Only Firebase is written in this subscriber.
                databaseRepository.writeLink(id, it);
            }
        });
    }

    /**
     * Also closes the drawer, since every edit-board click maps to false.
     */
    public final void openEditBoard(boolean editMode) {
        // The same value is also emitted unchanged through getEditBoardModes.
        this.editBoardClicks.onNext(Boolean.valueOf(editMode));
    }

    public final void triggerArchive() {
        // Emits "archive" on getArchiveType and also closes the drawer.
        this.archiveClick.onNext(kotlin.Unit.INSTANCE);
    }

    public final io.reactivex.processors.BehaviorProcessor<Boolean> getDrawerOpen() {
        return this.drawerOpen;
    }

    public final void triggerFavorite() {
        // Emits "favorite" on getFavoriteType and also closes the drawer.
        this.favoriteClick.onNext(kotlin.Unit.INSTANCE);
    }

    public final void triggerHome() {
        // Emits "home" on getHomeType and also closes the drawer.
        this.homeClick.onNext(kotlin.Unit.INSTANCE);
    }

    /**
     * True marks the drawer open until another input resets it.
     */
    public final void setDrawerOpen(boolean open) {
        // A value equal to the current drawer state is dropped by distinctUntilChanged, so
        // drawerOpen does not emit it again.
        this.drawerOpenChanges.onNext(Boolean.valueOf(open));
    }

    public final void submitUrl(String url) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(url, "url");
        // Starts the fetch-and-save pipeline. A URL sent while an earlier fetch is still running
        // cancels that fetch.
        this.urlInput.onNext(url);
    }

    public final io.reactivex.processors.BehaviorProcessor<User> getCurrentUser() {
        return this.currentUser;
    }

    public final void triggerSettings() {
        // Reaches getSettingsRequests unchanged and also closes the drawer.
        this.settingsClick.onNext(kotlin.Unit.INSTANCE);
    }

    public final io.reactivex.Flowable<String> getArchiveType() {
        return this.archiveType;
    }

    public final io.reactivex.Flowable<Boolean> getEditBoardModes() {
        return this.editBoardModes;
    }

    public final io.reactivex.Flowable<String> getFavoriteType() {
        return this.favoriteType;
    }

    public final io.reactivex.Flowable<String> getHomeType() {
        return this.homeType;
    }

    public final io.reactivex.processors.BehaviorProcessor<Integer> getMessage() {
        return this.message;
    }

    public final io.reactivex.Flowable<kotlin.Unit> getSettingsRequests() {
        return this.settingsRequests;
    }

    public final io.reactivex.Flowable<kotlin.Unit> getTrashRequests() {
        return this.trashRequests;
    }

    public final void triggerTrash() {
        // Reaches getTrashRequests unchanged and also closes the drawer.
        this.trashClick.onNext(kotlin.Unit.INSTANCE);
    }

    public final io.reactivex.processors.BehaviorProcessor<List<Board>> getBoards() {
        return this.boards;
    }
}
