/*
 * Works through HomeActivity and the screens it leads to, feeding data only through
 * DatabaseRepository writes. It then checks what reaches Room, the drawer, the lists, the job
 * scheduler and the clipboard offer. Every test starts signed in with one board named Reading,
 * whose id is held in boardId, and each activity opened through open is torn down afterwards.
 * await polls with a named reason and fails after three seconds. db runs Room reads on one
 * background thread. Rows are found by their visible text, so tests never depend on row positions.
 */
package com.selvalor.readonly.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvalor.readonly.Launcher;
import com.selvalor.readonly.R;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.libs.firebase.DatabaseRepository;
import com.selvalor.readonly.models.Board;
import com.selvalor.readonly.models.Link;
import com.selvalor.readonly.models.User;
import com.selvalor.readonly.services.SyncService;
import com.selvalor.readonly.ui.fragments.LinkFragment;
import com.selvalor.readonly.ui.fragments.TrashFragment;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The Home screen's jobs (mirror, lists, boards, trash purge) on a signed-in user whose
 * data is written to Firebase through DatabaseRepository.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Milliseconds in one day, used for trash ages such as 9 * DAY.
     */
    static final long DAY = 24L * 60 * 60 * 1000;

    /** Room refuses the main thread, which is the test's thread, so queries run on this one. */
    private static final ExecutorService DB = Executors.newSingleThreadExecutor();

    /**
     * Set fresh in signIn before every test. boardId names the Reading board that every test
     * starts with.
     */
    Environment environment;
    DatabaseRepository repository;
    String uid;
    String boardId;
    /**
     * Holds every controller opened during a test, so close can shut them all down afterwards.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        Launcher.installProviders();
        // JobIntentService keeps its enqueuers in a static map; one made in an earlier test holds
        // that test's JobScheduler, so it is dropped.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        // The field is private to JobIntentService, so it is opened by reflection and its map is
        // cleared in place, leaving the field itself untouched.
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        environment = Launcher.environment();
        repository = environment.getFirebaseDatabase();
        uid = Launcher.signIn("Ann").getId();
        boardId = repository.newBoardId();
        // The board is written to Firebase only. Getting it into Room and the drawer is left to
        // the running app, which the mirror test checks.
        repository.writeBoard(uid, new Board(boardId, "Reading", 0));
    }

    @After
    public void close() {
        for (ActivityController<?> controller : controllers) {
            // Takes each activity through pause, stop and destroy so none of them is still resumed
            // when the next test starts.
            controller.pause().stop().destroy();
        }
    }

    // ---- helpers ----

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() brings the activity to resumed and visible, and the idle below then runs the
        // work it posted while starting.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    HomeActivity openHome() {
        return open(HomeActivity.class, null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike a bare poll, this version fails with the given description once the 3000 ms deadline
     * has passed. The condition is checked right after each idle, so posted work has run before
     * every check, including the last one.
     */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for: " + what);
            }
            Thread.sleep(20);
        }
    }

    /**
     * Blocks the test thread until the query finishes on the single DB thread. Any failure,
     * including one thrown by the query, comes back wrapped in an unchecked IllegalStateException.
     */
    static <T> T db(Callable<T> query) {
        try {
            return DB.submit(query).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    Link room(String id) {
        // Gives null when Room has no row with that id, which the purge and delete tests rely on.
        return db(() -> environment.getAppDatabase().linkDao().findById(id));
    }

    Link newLink(String title, String url) {
        // The link is filed under the Reading board and has its created time set to now. It is not
        // written anywhere until a caller does so.
        Link link = new Link();
        link.setId(repository.newLinkId());
        link.setBoardId(boardId);
        link.setTitle(title);
        link.setUrl(url);
        link.setCreated(System.currentTimeMillis());
        return link;
    }

    Link write(String title, String url) {
        Link link = newLink(title, url);
        repository.writeLink(uid, link);
        return link;
    }

    static String text(int res) {
        // Resolves a string resource against the application, for comparison with the text that
        // views show.
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /** The first visible TextView under root showing exactly text, or null. */
    static TextView findText(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so stale text in gone or invisible
        // views never matches.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is exact: plain.example matches a view showing only that host, not a longer
        // text that contains it.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static Fragment shown(HomeActivity home) {
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // The fragment currently shown by the navigation host is the primary navigation fragment
        // of the host's child fragment manager.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static RecyclerView list(HomeActivity home) {
        Fragment fragment = shown(home);
        // Gives null while the fragment or its view does not exist yet, so a poll inside await
        // sees no list instead of an exception.
        return fragment == null || fragment.getView() == null ? null
                : fragment.getView().findViewById(R.id.recycler_view);
    }

    /** The row of the shown list that holds the given title, or null. */
    static View row(HomeActivity home, String title) {
        RecyclerView list = list(home);
        // An empty list hides itself (EmptyRecyclerView) and keeps its last children unlaid.
        if (list == null || list.getVisibility() != View.VISIBLE) {
            // Gives no row rather than one of the hidden list's leftover children.
            return null;
        }
        // Only the laid-out children are searched, so a row scrolled out of view counts as absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), title) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Returns the candidates that have rows, in the order given rather than in list order. An
     * equality check on the result therefore tests which titles show, not their order.
     */
    static List<String> titles(HomeActivity home, String... candidates) {
        List<String> shown = new ArrayList<>();
        for (String title : candidates) {
            if (row(home, title) != null) {
                shown.add(title);
            }
        }
        return shown;
    }

    /**
     * Sends a down and an up event at the row's centre, 10 ms apart, through the list itself, so
     * its touch handling sees a tap on that row.
     */
    static void tap(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    // ---- mirror ----

    @Test
    public void remoteBoardsLinksAndUserAreMirroredIntoRoomAndTheDrawerAndTheList() throws Exception {
        HomeActivity home = openHome();
        RecyclerView boards = home.findViewById(R.id.boards);
        // The board written in signIn must first reach the drawer's adapter as its only item.
        await("the board in the drawer", () -> boards.getAdapter().getItemCount() == 1);

        String other = repository.newBoardId();
        // A board is added, renamed and removed remotely. Each step is awaited in the drawer, and
        // the rename and the removal are also checked in Room.
        repository.writeBoard(uid, new Board(other, "Cooking", 0));
        await("an added board", () -> boards.getAdapter().getItemCount() == 2);
        repository.updateBoard(uid, other, Map.of("name", "Baking"));
        await("a changed board", () -> findText(boards, "Baking") != null);
        assertEquals("Baking", db(() -> environment.getAppDatabase().boardDao().findById(other)).getName());
        repository.removeBoard(uid, other);
        await("a removed board", () -> boards.getAdapter().getItemCount() == 1);
        assertNull(db(() -> environment.getAppDatabase().boardDao().findById(other)));

        JobScheduler jobs = (JobScheduler) RuntimeEnvironment.getApplication()
                .getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // No job with id 1001 is pending before any link arrives.
        assertNull(shadowOf(jobs).getPendingJob(1001));
        Link link = write("Remote page", "https://remote.example/a");
        await("an added link in the list", () -> row(home, "Remote page") != null);
        // An arriving link is expected to queue job 1001, whose service is SaveService.
        assertNotNull("SaveService queued", shadowOf(jobs).getPendingJob(1001));
        assertEquals("com.selvalor.readonly.services.SaveService",
                shadowOf(jobs).getPendingJob(1001).getService().getClassName());
        // A title-only update is expected to rename the row in place.
        repository.updateLink(uid, link.getId(), Map.of("title", "Renamed page"));
        await("a changed link", () -> row(home, "Renamed page") != null);
        repository.removeLink(uid, link.getId());
        // The removal is awaited both in the list and in Room.
        await("a removed link", () -> row(home, "Renamed page") == null && room(link.getId()) == null);

        // The same uid and email with a new name, so the signed-in user held by the environment is
        // expected to pick up the change.
        User renamed = new User(uid, environment.getCurrentUser().getUser().getEmail(), "Bea", "", "password");
        repository.writeUser(renamed);
        await("the changed user", () -> "Bea".equals(environment.getCurrentUser().getUser().getName()));
    }

    // ---- trash purge ----

    @Test
    public void syncServicePurgesLinksTrashedMoreThanSevenDaysAgo() throws Exception {
        Link old = newLink("Old", "https://old.example/");
        // Old was trashed nine days ago and Recent two days ago, which puts them on either side of
        // a seven-day limit.
        old.setRemoved(System.currentTimeMillis() - 9 * DAY);
        repository.writeLink(uid, old);
        Link recent = newLink("Recent", "https://recent.example/");
        recent.setRemoved(System.currentTimeMillis() - 2 * DAY);
        repository.writeLink(uid, recent);
        // Opening Home brings both trashed links into Room, which is the data the purge acts on.
        openHome();
        await("the trashed links in Room", () -> room(old.getId()) != null && room(recent.getId()) != null);

        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        // onHandleWork is protected in JobIntentService, so it is called by reflection on a
        // created service rather than through a scheduled job. An empty Intent is enough for it.
        Method onHandleWork = SyncService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        onHandleWork.invoke(service, new Intent());

        // The nine-day-old link is expected to be purged, and the two-day-old one must stay.
        await("the old link purged", () -> room(old.getId()) == null);
        assertNotNull(room(recent.getId()));
        service.onDestroy();
    }

    // ---- drawer entries ----

    @Test
    public void drawerEntriesShowHomeFavoritesAndArchivedLinks() throws Exception {
        write("Plain", "https://plain.example/");
        Link favorite = newLink("Loved", "https://loved.example/");
        favorite.setFavorite(true);
        repository.writeLink(uid, favorite);
        Link archived = newLink("Stored", "https://stored.example/");
        archived.setArchived(true);
        repository.writeLink(uid, archived);
        HomeActivity home = openHome();

        // Home is expected to show Plain and Loved but leave out the archived Stored.
        await("home links", () -> titles(home, "Plain", "Loved", "Stored").equals(List.of("Plain", "Loved")));
        View plain = row(home, "Plain");
        // Each row shows the link's host and the name of its board.
        assertNotNull("host", findText(plain, "plain.example"));
        assertNotNull("board name", findText(plain, "Reading"));

        home.findViewById(R.id.favorite).performClick();
        // The favorites entry shows only Loved and changes the activity title.
        await("favorite links", () -> titles(home, "Plain", "Loved", "Stored").equals(List.of("Loved")));
        assertEquals(text(R.string.favorite), home.getTitle().toString());

        home.findViewById(R.id.archive).performClick();
        await("archived links", () -> titles(home, "Plain", "Loved", "Stored").equals(List.of("Stored")));
        // The archive entry passes archive as the link type in the shown fragment's arguments, and
        // it is marked selected in the drawer.
        assertEquals("archive", shown(home).requireArguments().getString("com.selvalor.readonly.intent_link_type"));
        assertEquals(text(R.string.archived), home.getTitle().toString());
        assertTrue(home.findViewById(R.id.archive).isSelected());

        home.findViewById(R.id.home).performClick();
        await("home links again", () -> row(home, "Plain") != null);
        // Returning to home puts a LinkFragment in place again.
        assertTrue(shown(home) instanceof LinkFragment);
    }

    @Test
    public void anEmptyListShowsTheEmptyStateOfItsType() throws Exception {
        HomeActivity home = openHome();
        // Each list type has its own empty message, and the home and favorites messages are
        // checked here.
        await("home empty state", () -> findText(shown(home).requireView(),
                text(R.string.message_links_you_add_appear_here)) != null);
        home.findViewById(R.id.favorite).performClick();
        await("favorite empty state", () -> findText(shown(home).requireView(),
                text(R.string.message_your_favorite_links_appear_here)) != null);
    }

    // ---- boards ----

    @Test
    public void drawerListsBoardsWithCountsAndATapOpensThatBoard() throws Exception {
        String other = repository.newBoardId();
        repository.writeBoard(uid, new Board(other, "Cooking", 0));
        write("One", "https://one.example/");
        write("Two", "https://two.example/");
        HomeActivity home = openHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        // The drawer is opened without animation, so its board rows are laid out at once.
        drawer.openDrawer(GravityCompat.START, false);
        RecyclerView boards = home.findViewById(R.id.boards);
        // Reading holds the two links just written, so its row shows a count of 2.
        await("boards with counts", () -> findText(boards, "Reading") != null && findText(boards, "2") != null);
        // Cooking has no links, so no count shows on its row (rows are sorted by name).
        View cooking = boards.getChildAt(0);
        assertNotNull(findText(cooking, "Cooking"));
        assertEquals(View.GONE, cooking.findViewById(R.id.count).getVisibility());
        // A board that is not the open one is drawn without underline, and still anti-aliased.
        int flags = findText(cooking, "Cooking").getPaintFlags();
        // The mask keeps just the two flags under test, which requires anti-aliasing on and
        // underline off.
        assertEquals(Paint.ANTI_ALIAS_FLAG, flags & (Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG));

        // The second row is Reading in the name order. Tapping it starts BoardActivity instead of
        // changing Home's list.
        tap(boards, boards.getChildAt(1));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a started activity", intent);
        // The drawer slides shut in computeScroll, which only drawing calls; frames are drawn here.
        for (int frame = 0; frame < 60 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
            // At most 60 frames of 16 ms each, about a second, are allowed for the drawer to
            // close.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(BoardActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(boardId, intent.getStringExtra("com.selvalor.readonly.intent_board_id"));
        // Position 1 is Reading's index in the name-sorted list, after Cooking.
        assertEquals(1, intent.getIntExtra("com.selvalor.readonly.intent_board_position", -1));

        // The started intent is opened as it was sent, with its board id and position extras.
        BoardActivity board = open(BoardActivity.class, intent);
        TabLayout tabs = board.findViewById(R.id.tab);
        // One tab per board is expected, Cooking and then Reading, with the title following the
        // board that is open.
        await("a tab per board on Reading", () -> tabs.getTabCount() == 2 && "Reading".equals(String.valueOf(board.getTitle())));
        assertEquals("Cooking", tabs.getTabAt(0).getText().toString());
        // The tab at the passed position 1 is selected.
        assertEquals(1, tabs.getSelectedTabPosition());
        await("the board's links", () -> findText(decor(board), "One") != null && findText(decor(board), "Two") != null);
        ((ViewPager) board.findViewById(R.id.view_pager)).setCurrentItem(0);
        // Paging to Cooking is expected to retitle the activity.
        await("the title following the page", () -> "Cooking".equals(String.valueOf(board.getTitle())));
    }

    // ---- trash ----

    Link trashed(String title) {
        Link link = newLink(title, "https://" + title.toLowerCase().replace(' ', '-') + ".example/");
        link.setRemoved(System.currentTimeMillis());
        repository.writeLink(uid, link);
        return link;
    }

    /**
     * Switches Home to the trash entry and waits until a TrashFragment is shown and every given
     * title has a row.
     */
    HomeActivity openTrash(String... titles) throws Exception {
        HomeActivity home = openHome();
        home.findViewById(R.id.trash).performClick();
        await("the trash", () -> shown(home) instanceof TrashFragment
                && titles(home, titles).size() == titles.length);
        return home;
    }

    @Test
    public void trashSelectionRestoresTheSelectedLinks() throws Exception {
        Link first = trashed("First gone");
        trashed("Second gone");
        HomeActivity home = openTrash("First gone", "Second gone");
        View trash = shown(home).requireView();
        TextView count = trash.findViewById(R.id.count);

        // A long press starts selection: the selection toolbar appears, the count reads 1 and the
        // row's select mark shows.
        row(home, "First gone").performLongClick();
        await("selection of one", () -> trash.findViewById(R.id.toolbar_selected).getVisibility() == View.VISIBLE
                && "1".contentEquals(count.getText())
                && row(home, "First gone").findViewById(R.id.select).getVisibility() == View.VISIBLE);
        // During selection a plain tap toggles a row, which takes the count to 2 and then back to
        // 1.
        row(home, "Second gone").performClick();
        await("selection of two", () -> "2".contentEquals(count.getText()));
        row(home, "Second gone").performClick();
        await("back to one", () -> "1".contentEquals(count.getText()));
        // A row bound with selection off, then recycled for another link with selection on,
        // acts on no link when long-pressed.
        RecyclerView rows = list(home);
        // Rebinding the First holder to Second's position reproduces a row being reused for
        // another link.
        RecyclerView.ViewHolder recycled = rows.getChildViewHolder(row(home, "First gone"));
        int secondPosition = rows.getChildViewHolder(row(home, "Second gone")).getAdapterPosition();
        ((RecyclerView.Adapter) rows.getAdapter()).onBindViewHolder(recycled, secondPosition);
        recycled.itemView.performLongClick();
        idle();
        // The count is still 1, so the long press changed nothing.
        assertEquals("1", count.getText().toString());

        // Restore sets the removed time of the selected link back to 0 in Room, takes it off the
        // trash list and ends selection, while the unselected Second stays.
        trash.findViewById(R.id.restore).performClick();
        await("the first restored and the selection ended", () -> room(first.getId()).getRemoved() == 0
                && row(home, "First gone") == null
                && trash.findViewById(R.id.toolbar_selected).getVisibility() == View.GONE);
        assertNotNull(row(home, "Second gone"));
    }

    @Test
    public void trashDeletesTheSelectedLinksAndEmptiesTheRest() throws Exception {
        Link first = trashed("First gone");
        Link second = trashed("Second gone");
        Link third = trashed("Third gone");
        HomeActivity home = openTrash("First gone", "Second gone", "Third gone");
        View trash = shown(home).requireView();

        row(home, "First gone").performLongClick();
        await("selection", () -> trash.findViewById(R.id.toolbar_selected).getVisibility() == View.VISIBLE);
        // Delete removes the selected link from Room entirely, not just from the list.
        trash.findViewById(R.id.delete).performClick();
        await("the first deleted and the selection ended", () -> room(first.getId()) == null
                && row(home, "First gone") == null
                && trash.findViewById(R.id.toolbar_selected).getVisibility() == View.GONE);
        assertNotNull(room(second.getId()));

        // With no selection active, the remove action is expected to empty the trash, deleting
        // both links that are left.
        trash.findViewById(R.id.remove).performClick();
        await("the trash emptied", () -> room(second.getId()) == null && room(third.getId()) == null);
        // The trash list's adapter then holds no rows at all.
        await("no rows", () -> list(home).getAdapter().getItemCount() == 0);
    }

    // ---- copied URLs ----

    @Test
    public void aCopiedUrlIsOfferedOnceAndSavedWithItsTitleAndPhoto() throws Exception {
        // A local HTTP server on a free port, chosen by binding to port 0, serves a page with a
        // title and a relative og:image, so saving fetches real HTML over loopback.
        HttpServer server = HttpServer.create(
                new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] page = ("<html><head><title>Served page</title>"
                + "<meta property=\"og:image\" content=\"/photo.png\"></head><body>Hi</body></html>")
                .getBytes("UTF-8");
        server.createContext("/page", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/page";
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is set before Home starts, so the offer has to appear during startup.
            clipboard.setPrimaryClip(ClipData.newPlainText("", url));

            // The activity is built directly rather than through openHome, so the offer is checked
            // after a single idle following setup.
            ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
            controllers.add(controller);
            HomeActivity home = controller.get();
            idle();
            assertNotNull("the URL offered", findText(decor(home), url));
            // The offered URL is recorded in the app's private preferences under
            // last_clipboard_url.
            assertEquals(url, home.getSharedPreferences(home.getPackageName(), Context.MODE_PRIVATE)
                    .getString("last_clipboard_url", null));
            // Tapping Save is expected to fetch the page and store a link with its title.
            findText(decor(home), text(R.string.save)).performClick();

            await("the saved link", () -> row(home, "Served page") != null);
            Link saved = db(() -> environment.getAppDatabase().linkDao().findByUrl(url));
            assertEquals("Served page", saved.getTitle());
            // The relative og:image is resolved against the page URL, matching what PageParserTest
            // expects of findPhotoUrl.
            assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/photo.png", saved.getPhotoUrl());

            // The same clip is not offered again on the next start.
            HomeActivity again = openHome();
            // The recorded URL equals the clip, and a second Home is expected to offer nothing.
            assertNull(findText(decor(again), url));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void copiedTextThatIsNoWebAddressIsNotOffered() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // An ftp address is not a web address, so no Save action should appear.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "ftp://files.example/notes.txt"));
        HomeActivity home = openHome();
        assertNull(findText(decor(home), text(R.string.save)));
    }

    @Test
    public void savingAnAlreadySavedUrlRevivesTheLink() throws Exception {
        HttpServer server = HttpServer.create(
                new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] page = "<html><head><title>Known page</title></head></html>".getBytes("UTF-8");
        server.createContext("/known", exchange -> {
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/known";
            Link known = newLink("Known page", url);
            known.setRemoved(System.currentTimeMillis());
            // The URL is already stored as a trashed link before Home opens.
            repository.writeLink(uid, known);
            HomeActivity home = openHome();
            await("the trashed link in Room", () -> room(known.getId()) != null);

            // Copying while Home is open offers the URL through the clipboard listener.
            ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
            // The idle lets the clipboard listener run and show the offer before Save is tapped.
            clipboard.setPrimaryClip(ClipData.newPlainText("", url));
            idle();
            findText(decor(home), text(R.string.save)).performClick();

            // Saving a URL that is already stored is expected to revive that link by clearing its
            // removed time, and to show the already-saved toast.
            await("the link revived", () -> room(known.getId()).getRemoved() == 0);
            assertEquals(text(R.string.message_link_already_saved),
                    ShadowToast.getTextOfLatestToast());
            // Room must still hold exactly that one link, so the save added no duplicate row.
            assertEquals(Collections.singletonList(known.getId()),
                    db(() -> { List<String> ids = new ArrayList<>();
                        for (Link l : environment.getAppDatabase().linkDao().findAll()) ids.add(l.getId());
                        return ids; }));
        } finally {
            server.stop(0);
        }
    }
}
