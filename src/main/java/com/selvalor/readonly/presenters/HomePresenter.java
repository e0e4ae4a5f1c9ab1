package com.selvalor.readonly.presenters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;

import com.selvalor.readonly.MyApplication;
import com.selvalor.readonly.R;
import com.selvalor.readonly.libs.ActivityViewModel;
import com.selvalor.readonly.libs.Environment2;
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

/**
 * Stream subscriptions in the constructor discard their handles; their lifetime is bounded by
 * bindToLifecycle() instead.
 */
@SuppressLint("CheckResult")
public final class HomePresenter extends ActivityViewModel<HomeActivity> {
    private final Environment2 environment;
    /**
     * Behavior-style holders replay the latest value to late subscribers, so the activity sees
     * current state on resubscribe.
     */
    private final j.a.f0.a<User> currentUser;
    private final j.a.f0.a<List<Board>> boards;
    private final j.a.f0.a<Boolean> actionRunning;
    private final j.a.f0.a<Integer> message;
    private final j.a.f_2<String> homeType;
    private final j.a.f_2<String> favoriteType;
    private final j.a.f_2<String> archiveType;
    private final j.a.f_2<l.o_2> reloads;
    private final j.a.f_2<Boolean> loading;
    private final j.a.f_2<l.o_2> refreshes;
    /**
     * Publish-style inputs: values pushed before anything subscribes are not kept.
     */
    private final j.a.f0.c<String> urlInput;
    private final j.a.f0.c<l.o_2> refreshClick;
    private final j.a.f0.c<l.o_2> homeClick;
    private final j.a.f0.c<l.o_2> favoriteClick;
    private final j.a.f0.c<l.o_2> archiveClick;
    private final j.a.f0.c<l.o_2> reloadClick;
    private final j.a.f0.c<Boolean> loadingChanges;
    private final j.a.f0.c<Boolean> syncing;

    /**
     * All pipelines are wired here, so they exist only from construction on.
     */
    public HomePresenter(Environment2 environment) {
        super();
        l.s.d.h_2.c(environment, "environment");

        this.environment = environment;

        j.a.f0.c<Boolean> syncing = j.a.f0.c.k0();
        l.s.d.h_2.b(syncing, "PublishProcessor.create<Boolean>()");
        this.syncing = syncing;

        j.a.f0.c<l.o_2> refreshClick = j.a.f0.c.k0();
        l.s.d.h_2.b(refreshClick, "PublishProcessor.create<Unit>()");
        this.refreshClick = refreshClick;

        j.a.f0.c<l.o_2> homeClick = j.a.f0.c.k0();
        l.s.d.h_2.b(homeClick, "PublishProcessor.create<Unit>()");
        this.homeClick = homeClick;

        j.a.f0.c<l.o_2> favoriteClick = j.a.f0.c.k0();
        l.s.d.h_2.b(favoriteClick, "PublishProcessor.create<Unit>()");
        this.favoriteClick = favoriteClick;

        j.a.f0.c<Boolean> loadingChanges = j.a.f0.c.k0();
        l.s.d.h_2.b(loadingChanges, "PublishProcessor.create<Boolean>()");
        this.loadingChanges = loadingChanges;

        j.a.f0.c<l.o_2> archiveClick = j.a.f0.c.k0();
        l.s.d.h_2.b(archiveClick, "PublishProcessor.create<Unit>()");
        this.archiveClick = archiveClick;

        j.a.f0.c<l.o_2> reloadClick = j.a.f0.c.k0();
        l.s.d.h_2.b(reloadClick, "PublishProcessor.create<Unit>()");
        this.reloadClick = reloadClick;

        j.a.f0.c<String> urlInput = j.a.f0.c.k0();
        l.s.d.h_2.b(urlInput, "PublishProcessor.create<String>()");
        this.urlInput = urlInput;

        j.a.f0.a<User> currentUser = j.a.f0.a.k0();
        l.s.d.h_2.b(currentUser, "BehaviorProcessor.create<User>()");
        this.currentUser = currentUser;

        j.a.f0.a<List<Board>> boards = j.a.f0.a.k0();
        l.s.d.h_2.b(boards, "BehaviorProcessor.create<List<Board>>()");
        this.boards = boards;

        j.a.f0.a<Boolean> actionRunning = j.a.f0.a.k0();
        l.s.d.h_2.b(actionRunning, "BehaviorProcessor.create<Boolean>()");
        this.actionRunning = actionRunning;

        j.a.f0.a<Integer> message = j.a.f0.a.k0();
        l.s.d.h_2.b(message, "BehaviorProcessor.create<Int>()");
        this.message = message;

        // Each tab click becomes its type string, for example homeClick emits "home".
        j.a.f_2 homeTypes = homeClick.H(HomeTypeMapper.INSTANCE);
        l.s.d.h_2.b(homeTypes, "homeClick.map { Link.Companion.Type.HOME }");
        this.homeType = homeTypes;

        j.a.f_2 favoriteTypes = favoriteClick.H(FavoriteTypeMapper.INSTANCE);
        l.s.d.h_2.b(favoriteTypes, "favoriteClick.map { Link.Companion.Type.FAVORITE }");
        this.favoriteType = favoriteTypes;

        this.loading = loadingChanges;
        this.refreshes = refreshClick;

        j.a.f_2 archiveTypes = archiveClick.H(ArchiveTypeMapper.INSTANCE);
        l.s.d.h_2.b(archiveTypes, "archiveClick.map { Link.Companion.Type.ARCHIVE }");
        this.archiveType = archiveTypes;

        this.reloads = reloadClick;

        // Mirror remote board and link changes of the signed-in user into the local database.
        environment.getCurrentUser().observe().b0(new j.a.z.f_2() {
            public final j.a.f_2 apply(User user) {
                l.s.d.h_2.c(user, "user");
                // Remote changes are applied to the local database on an io-style scheduler, off
                // the main thread.
                return environment.getDatabaseRepository().observeBoards(user.getId()).L(j.a.g0.a.c()).v(new j.a.z.d() {
                    public final void f(l.h_2<? extends ChangeType, Board> change) {
                        ChangeType changeType = change.c();
                        Board board = change.d();
                        switch (changeType) {
                            case ADDED: {
                                BaseDao baseDao = environment.getDatabase().boardDao();
                                Board[] boards = new Board[1];
                                // ADDED, CHANGED and REMOVED events must carry a board; a null one
                                // throws here.
                                if (board == null) {
                                    l.s.d.h_2.f();
                                    throw null;
                                }
                                boards[0] = board;
                                baseDao.insert(boards);
                                return;
                            }
                            case CHANGED: {
                                BaseDao baseDao = environment.getDatabase().boardDao();
                                Board[] boards = new Board[1];
                                if (board == null) {
                                    l.s.d.h_2.f();
                                    throw null;
                                }
                                boards[0] = board;
                                baseDao.update(boards);
                                return;
                            }
                            case REMOVED: {
                                BoardDao boardDao = environment.getDatabase().boardDao();
                                if (board == null) {
                                    l.s.d.h_2.f();
                                    throw null;
                                }
                                boardDao.deleteById(board.getId());
                                return;
                            }
                            // Unknown change types are only logged; FINISHED is handled downstream
                            // by the filter.
                            default:
                                p.a.a.a("No matched type found: " + changeType);
                        }
                    }

                    @Override
                    public void f(Object value) {
                        f((l.h_2) value);
                    }
                }).x(FinishedBoardFilter.INSTANCE).H(new BoardToUserMapper(user));
            }

            @Override
            public Object apply(Object value) {
                return apply((User) value);
            }
        }).b0(new j.a.z.f_2() {
            public final j.a.f_2 apply(User it) {
                l.s.d.h_2.c(it, "it");
                return environment.getDatabaseRepository().observeLinks(it.getId()).L(j.a.g0.a.c()).v(new j.a.z.d() {
                    public final void f(l.h_2<? extends ChangeType, Link> change) {
                        ChangeType changeType = change.c();
                        Link link = change.d();
                        switch (changeType) {
                            case ADDED: {
                                BaseDao baseDao = environment.getDatabase().linkDao();
                                Link[] links = new Link[1];
                                if (link == null) {
                                    l.s.d.h_2.f();
                                    throw null;
                                }
                                links[0] = link;
                                baseDao.insert(links);
                                // A newly added link gets saved for offline reading.
                                Intent intent = new Intent();
                                intent.putExtra("com.selvalor.readonly.intent_link_id", link.getId());
                                if (Build.VERSION.SDK_INT >= 26) {
                                    SaveService.Companion.start(MyApplication.Companion.getInstance(), intent);
                                    return;
                                }
                                intent.setClass(MyApplication.Companion.getInstance(), SaveService.class);
                                MyApplication.Companion.getInstance().startService(intent);
                                return;
                            }
                            case CHANGED: {
                                BaseDao baseDao = environment.getDatabase().linkDao();
                                Link[] links = new Link[1];
                                if (link == null) {
                                    l.s.d.h_2.f();
                                    throw null;
                                }
                                links[0] = link;
                                baseDao.update(links);
                                return;
                            }
                            case REMOVED: {
                                LinkDao linkDao = environment.getDatabase().linkDao();
                                if (link == null) {
                                    l.s.d.h_2.f();
                                    throw null;
                                }
                                linkDao.deleteById(link.getId());
                                return;
                            }
                            default:
                                p.a.a.a("No matched type found: " + changeType);
                        }
                    }

                    @Override
                    public void f(Object value) {
                        f((l.h_2) value);
                    }
                }).x(FinishedLinkFilter.INSTANCE);
            }

            @Override
            public Object apply(Object value) {
                return apply((User) value);
            }
        }).m(bindToLifecycle()).U();

        // The user record is mirrored from the repository using the FirebaseAuth uid.
        DatabaseRepository databaseRepository = environment.getDatabaseRepository();

        FirebaseAuth instance = FirebaseAuth.getInstance();
        l.s.d.h_2.b(instance, "FirebaseAuth.getInstance()");

        String uid = instance.getUid();
        // Requires a signed-in FirebaseAuth user when the presenter is built; otherwise this
        // throws.
        if (uid == null) {
            l.s.d.h_2.f();
            throw null;
        }

        l.s.d.h_2.b(uid, "FirebaseAuth.getInstance().uid!!");
        j.a.f_2 userFlowable = databaseRepository.observeUser(uid).L(j.a.g0.a.c()).v(new j.a.z.d<User>() {
            @Override
            public final void f(User it) {
                BaseDao baseDao = environment.getDatabase().userDao();
                User[] users = new User[1];
                l.s.d.h_2.b(it, "it");
                users[0] = it;
                baseDao.insert(users);
            }
        }).m(bindToLifecycle());

        // Each stored user also refreshes the current user, which feeds the sync chain above.
        RefreshFunction refreshFunction = new RefreshFunction(environment.getCurrentUser());
        userFlowable.V(new FunctionConsumerAlt(refreshFunction));

        // Board list is rebuilt from the local database, with each board's link count set from its
        // links.
        environment.getDatabase().boardDao().getAllWithLinks().Z(j.a.g0.a.c()).b0(
                BoardListMapper.INSTANCE).m(
                bindToLifecycle()).X(boards);
        environment.getCurrentUser().observe().m(bindToLifecycle()).X(currentUser);
        // actionRunning is true only while syncing emits true; any tab click, reload, refresh or
        // loading change resets it to false. Repeats are dropped by q().
        j.a.f_2.I(j.a.f_2.J(syncing, homeClick.H(HomeClickFalse.INSTANCE), favoriteClick.H(FavoriteClickFalse.INSTANCE)), j.a.f_2.K(loadingChanges.H(LoadingFalse.INSTANCE), archiveClick.H(ArchiveClickFalse.INSTANCE), reloadClick.H(ReloadClickFalse.INSTANCE), refreshClick.H(RefreshClickFalse.INSTANCE))).q().m(bindToLifecycle()).X(actionRunning);
        // A submitted URL is sanitized, fetched as a document, turned into a Link and written to
        // the user's remote store.
        urlInput.H(UrlToKey.INSTANCE).b0(UrlToDocument.INSTANCE).H(new j.a.z.f_2() {
            public final Link apply(Document document) {
                l.s.d.h_2.c(document, "document");
                LinkDao linkDao = environment.getDatabase().linkDao();
                String baseUri = document.baseUri();
                l.s.d.h_2.b(baseUri, "document.baseUri()");
                // An already stored link is restored instead of creating a new one.
                Link link = linkDao.findByUrl(baseUri);
                if (link != null) {
                    // Clearing removed and bumping modified revives the link and marks it newest.
                    link.setRemoved(0L);
                    link.setModified(System.currentTimeMillis());
                    message.e(R.string.message_link_already_saved);
                    if (link != null) {
                        return link;
                    }
                }
                // Otherwise a new link is built with a fresh repository key.
                link = Link.Companion.of(environment.getDatabaseRepository().newKey(), document);
                return link;
            }

            @Override
            public Object apply(Object value) {
                return apply((Document) value);
            }
        }).m(bindToLifecycle()).V(new j.a.z.d<Link>() {
            @Override
            public final void f(Link it) {
                DatabaseRepository databaseRepository = environment.getDatabaseRepository();
                User user = environment.getCurrentUser().getUser();
                // Writing needs a current user; a null one throws and ends this subscription.
                if (user == null) {
                    l.s.d.h_2.f();
                    throw null;
                }
                String id = user.getId();
                l.s.d.h_2.b(it, "it");
                databaseRepository.writeLink(id, it);
            }
        });
    }

    /**
     * Also clears actionRunning, since every loading change maps to false.
     */
    public final void setLoading(boolean loading) {
        this.loadingChanges.e(Boolean.valueOf(loading));
    }

    public final void triggerArchive() {
        this.archiveClick.e(l.o_2.a);
    }

    public final j.a.f0.a<Boolean> getActionRunning() {
        return this.actionRunning;
    }

    public final void triggerFavorite() {
        this.favoriteClick.e(l.o_2.a);
    }

    public final void triggerHome() {
        this.homeClick.e(l.o_2.a);
    }

    /**
     * True marks an action as running until another input resets it.
     */
    public final void setSyncing(boolean b) {
        this.syncing.e(Boolean.valueOf(b));
    }

    /**
     * url must be non-null.
     */
    public final void submitUrl(String url) {
        l.s.d.h_2.c(url, "url");
        this.urlInput.e(url);
    }

    public final j.a.f0.a<User> getCurrentUser() {
        return this.currentUser;
    }

    public final void triggerRefresh() {
        this.refreshClick.e(l.o_2.a);
    }

    public final j.a.f_2<String> getArchiveType() {
        return this.archiveType;
    }

    public final j.a.f_2<Boolean> getLoading() {
        return this.loading;
    }

    public final j.a.f_2<String> getFavoriteType() {
        return this.favoriteType;
    }

    public final j.a.f_2<String> getHomeType() {
        return this.homeType;
    }

    public final j.a.f0.a<Integer> getMessage() {
        return this.message;
    }

    public final j.a.f_2<l.o_2> getRefreshes() {
        return this.refreshes;
    }

    public final j.a.f_2<l.o_2> getReloads() {
        return this.reloads;
    }

    public final void triggerReload() {
        this.reloadClick.e(l.o_2.a);
    }

    public final j.a.f0.a<List<Board>> getBoards() {
        return this.boards;
    }
}
