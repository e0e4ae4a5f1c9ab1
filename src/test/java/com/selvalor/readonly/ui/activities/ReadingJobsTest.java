/*
 * End-to-end Robolectric tests of reading jobs. They cover saving a shared URL, searching, opening
 * a result, moving a link to a board, the details screen's popup and downloads, and the offline
 * copy that SaveService keeps. Before each test, providers are installed, the Launcher environment
 * is fetched and a local PageServer is opened to serve pages; it is closed after each test.
 * Fixtures go into Room through the environment's DAOs and, when a user id is given, also into
 * Firebase. Firebase state is read back by subscribing to observeLinks and folding the recorded
 * changes in latest. Asynchronous effects are waited on with await and pump, which advance the
 * main looper and sleep so worker threads can run. Offline is simulated by clearing the active
 * network info.
 */
package com.selvalor.readonly.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvalor.readonly.Launcher;
import com.selvalor.readonly.PageServer;
import com.selvalor.readonly.R;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.libs.firebase.ChangeType;
import com.selvalor.readonly.models.Board;
import com.selvalor.readonly.models.Link;
import com.selvalor.readonly.services.SaveService;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.TestSubscriber;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.Pair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Saving, searching and reading links, each job from its screen (or service). */
@RunWith(RobolectricTestRunner.class)
public class ReadingJobsTest {

    /**
     * Intent extra keys: LINK_ID carries a link id for LinkDetailsActivity and SaveService, and
     * LINK carries a parcelable Link for SelectBoardActivity.
     */
    private static final String LINK_ID = "com.selvalor.readonly.intent_link_id";
    private static final String LINK = "com.selvalor.readonly.intent_link";

    private Application app;
    private Environment environment;
    private PageServer pages;

    @Before
    public void start() throws Exception {
        // Providers are installed before the environment is fetched. A fresh PageServer is opened
        // for each test.
        Launcher.installProviders();
        app = RuntimeEnvironment.getApplication();
        environment = Launcher.environment();
        pages = new PageServer();
    }

    @After
    public void stop() {
        // Closes the page server opened in start, so no test reuses another's server.
        pages.close();
    }

    // ---- share a link in ----

    @Test
    public void aSharedUrlIsSavedForTheSignedInUserWithItsTitleAndPhoto() throws Exception {
        // The subscription is taken before the activity starts, so the change made by the save is
        // recorded. The nanoTime suffix gives a path that no earlier test has stored.
        TestSubscriber<Pair<ChangeType, Link>> remote = remoteOf(signIn());
        String path = "/shared" + System.nanoTime();

        AddLinkActivity screen = Robolectric.buildActivity(AddLinkActivity.class, share("  " + pages.url(path) + " "))
                .setup().get();
        View saved = screen.findViewById(R.id.message_link_saved);
        await(() -> saved.getVisibility() == View.VISIBLE);

        // Exactly one link must exist for the user after the save.
        List<Link> links = new ArrayList<>(latest(remote).values());
        assertEquals(1, links.size());
        assertEquals(pages.url(path), links.get(0).getUrl());
        // The expected title and photo URL both come from what PageServer serves for this path.
        assertEquals(PageServer.title(path), links.get(0).getTitle());
        assertEquals(pages.url("/photo.png"), links.get(0).getPhotoUrl());

        ((View) saved.getParent()).performClick();
        await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aUrlSavedBeforeIsRevivedWithAMessage() throws Exception {
        String uid = signIn();
        Link old = link("Old title", pages.url("/again" + System.nanoTime()), null);
        old.setRemoved(1234L);
        store(uid, old);
        TestSubscriber<Pair<ChangeType, Link>> remote = remoteOf(uid);

        Robolectric.buildActivity(AddLinkActivity.class, share(old.getUrl())).setup();
        await(() -> remote(remote, old.getId()).getRemoved() == 0L);

        assertEquals(1, latest(remote).size());
        assertEquals(app.getString(R.string.message_link_already_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutTheShareSaysSoAndCloses() throws Exception {
        // No sign-in happens in this test, so the share must end with the not_logged_in toast and
        // the screen finishing.
        AddLinkActivity screen = Robolectric.buildActivity(AddLinkActivity.class, share(pages.url("/out")))
                .setup().get();
        await(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(app.getString(R.string.not_logged_in), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShareWithoutTextDoesNothing() throws Exception {
        TestSubscriber<Pair<ChangeType, Link>> remote = remoteOf(signIn());
        AddLinkActivity screen = Robolectric.buildActivity(AddLinkActivity.class,
                new Intent(Intent.ACTION_SEND).setType("text/plain")).setup().get();
        // A fixed pump is used because there is no change to wait for. After half a second the
        // screen must still be open, with no toast, no saved message and no link.
        pump(500);

        assertFalse(screen.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.message_link_saved).getVisibility());
        assertTrue(latest(remote).isEmpty());
    }

    // ---- search ----

    @Test
    public void typingFindsLinksByTitleOrUrlWithTheirBoardNames() throws Exception {
        storeBoards(new Board("b-read", "Reading", 0));
        // A null uid stores these links in Room only. The query matches "Kotlin tips" by title and
        // "kotlin.example" by URL even though the case differs, but not "Stew".
        store(null, link("Kotlin tips", "https://a.example/1", "b-read"),
                link("Other", "https://kotlin.example/2", null),
                link("Stew", "https://food.example/3", "b-read"));
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);

        ((EditText) screen.findViewById(R.id.search)).setText("kotlin");
        await(() -> list.getChildCount() == 2);

        // Each row reads as title, host and board name, joined by " | ". The "Other" row has no
        // board, so nothing follows its host.
        String rows = String.join("\n", rows(list));
        assertTrue(rows, rows.contains("Kotlin tips | a.example | Reading"));
        assertTrue(rows, rows.contains("Other | kotlin.example"));
        assertFalse(rows, rows.contains("Stew"));
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void theClearButtonEmptiesTheFieldAndTheEmptyQuerySearchesNothing() throws Exception {
        store(null, link("Kotlin tips", "https://a.example/1", null));
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        EditText search = screen.findViewById(R.id.search);
        // The clear button is taken as the second child of the search field's parent.
        View clear = ((ViewGroup) search.getParent()).getChildAt(1);

        search.setText("kotlin");
        await(() -> list.getChildCount() == 1 && clear.getVisibility() == View.VISIBLE);
        clear.performClick();
        assertEquals("", search.getText().toString());
        await(() -> clear.getVisibility() == View.GONE);

        // The empty query is not searched: the last results stay.
        pump(300);
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void noResultShowsTheEmptyView() throws Exception {
        store(null, link("Kotlin tips", "https://a.example/1", null));
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        View empty = screen.findViewById(R.id.empty_view);
        EditText search = screen.findViewById(R.id.search);

        search.setText("kotlin");
        await(() -> list.getChildCount() == 1 && empty.getVisibility() == View.GONE);
        search.setText("nothing like it");
        await(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, list.getVisibility());
    }

    // ---- open a link ----

    @Test
    public void aSearchResultOpensInTheWebViewAndIsMarkedRead() throws Exception {
        String uid = signIn();
        Link link = link("Slow reading", pages.url("/slow"), null);
        store(uid, link);
        TestSubscriber<Pair<ChangeType, Link>> remote = remoteOf(uid);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        ((EditText) search.findViewById(R.id.search)).setText("slow");
        await(() -> list.getChildCount() == 1);

        // Clicking a result only records the intent to start LinkDetailsActivity. The test builds
        // that activity itself from the recorded intent.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LinkDetailsActivity.class.getName(), opened.getComponent().getClassName());
        LinkDetailsActivity details = Robolectric.buildActivity(LinkDetailsActivity.class, opened).setup().get();
        ShadowWebView web = shadowOf((WebView) details.findViewById(R.id.web_view));
        // Waits for both the web view to load the link's URL and Firebase to report the link as
        // read.
        await(() -> link.getUrl().equals(web.getLastLoadedUrl()) && remote(remote, link.getId()).getRead());

        assertEquals("Slow reading", text(details, R.id.web_title));
        assertEquals(link.getUrl(), text(details, R.id.url));
        assertTrue(remote(remote, link.getId()).getRead());
    }

    @Test
    public void offlineALinkWithoutCopyIsNotOpened() throws Exception {
        // Storage permission is granted, so the only thing missing is a saved copy: the link has
        // no location and the device is offline.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView list = offlineSearchFor(link("Slow reading", pages.url("/slow"), null));

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.link_has_no_cache), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void offlineWithoutStoragePermissionTheAppSettingsOpenInstead() throws Exception {
        RecyclerView list = offlineSearchFor(link("Slow reading", pages.url("/slow"), null));

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.message_denied_write_external_storage), ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---- move to a board ----

    @Test
    public void pickingABoardMovesTheLinkAndCloses() throws Exception {
        String uid = signIn();
        storeBoards(new Board("b-cook", "Cooking", 0), new Board("b-read", "Reading", 0));
        Link link = link("Stew", "https://food.example/stew", null);
        store(uid, link);
        TestSubscriber<Pair<ChangeType, Link>> remote = remoteOf(uid);
        SelectBoardActivity screen = Robolectric.buildActivity(SelectBoardActivity.class,
                new Intent().putExtra(LINK, link)).setup().get();
        RecyclerView boards = screen.findViewById(R.id.recycler_view);
        await(() -> boards.getChildCount() == 2);
        assertTrue(rows(boards).get(1).startsWith("Reading"));

        // A synthetic touch is used instead of performClick; see tap.
        tap(boards, boards.getChildAt(1));
        // Passes only when Firebase holds the new board id and the screen is finishing.
        await(() -> "b-read".equals(remote(remote, link.getId()).getBoardId()) && screen.isFinishing());

        assertEquals("b-read", remote(remote, link.getId()).getBoardId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addBoardOpensBoardCreation() {
        SelectBoardActivity screen = Robolectric.buildActivity(SelectBoardActivity.class,
                new Intent().putExtra(LINK, link("Stew", "https://food.example/stew", null))).setup().get();

        // The add button must open EditBoardActivity with the edit-mode extra set to true.
        screen.findViewById(R.id.add_board).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EditBoardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("com.selvalor.readonly.intent_edit_mode", false));
    }

    // ---- the details screen's actions ----

    @Test
    public void theDetailsPopupActsOnThePageAndTheLink() throws Exception {
        String uid = signIn();
        Link link = link("Slow reading", pages.url("/slow"), null);
        store(uid, link);
        TestSubscriber<Pair<ChangeType, Link>> remote = remoteOf(uid);
        LinkDetailsActivity details = Robolectric.buildActivity(LinkDetailsActivity.class,
                new Intent().putExtra(LINK_ID, link.getId())).setup().get();
        ShadowWebView web = shadowOf((WebView) details.findViewById(R.id.web_view));
        await(() -> link.getUrl().equals(web.getLastLoadedUrl()));
        // Setting canGoBack lets the back button reach goBack. Each later check calls
        // getNextStartedActivity, which returns started intents in order, so the buttons are
        // clicked one by one before each is checked.
        web.setCanGoBack(true);

        details.findViewById(R.id.more).performClick();
        // The popup opened by the more button is found through the application's latest popup
        // window.
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.popup_menu_btn_back).performClick();
        assertEquals(1, web.getGoBackInvocations());
        menu.findViewById(R.id.popup_menu_btn_refresh).performClick();
        assertEquals(1, web.getReloadInvocations());
        menu.findViewById(R.id.popup_menu_btn_copy_link).performClick();
        assertEquals(link.getUrl(), app.getSystemService(ClipboardManager.class).getPrimaryClip()
                .getItemAt(0).getText().toString());
        menu.findViewById(R.id.popup_menu_btn_move).performClick();
        Intent move = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectBoardActivity.class.getName(), move.getComponent().getClassName());
        assertEquals(link.getId(), ((Link) move.getParcelableExtra(LINK)).getId());
        // The external browser intent is ACTION_VIEW with the link's URL as its data.
        menu.findViewById(R.id.popup_menu_btn_open_with_other_browser).performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(link.getUrl(), browser.getDataString());
        menu.findViewById(R.id.popup_menu_btn_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(link.getUrl(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT));
        // Favorite is applied in Firebase asynchronously, so it is awaited before the final
        // assertion.
        menu.findViewById(R.id.popup_menu_btn_favorite).performClick();
        await(() -> remote(remote, link.getId()).getFavorite());

        assertTrue(remote(remote, link.getId()).getFavorite());
    }

    @Test
    public void aDownloadThePageStartsGoesToTheDownloadManager() throws Exception {
        // The activity is built without a link id. The web view's download listener is called
        // directly with a PDF URL and must enqueue one request and show the started toast.
        LinkDetailsActivity details = Robolectric.buildActivity(LinkDetailsActivity.class).setup().get();
        ShadowWebView web = shadowOf((WebView) details.findViewById(R.id.web_view));

        web.getDownloadListener().onDownloadStart(pages.url("/files/report.pdf"), "agent", "", "application/pdf", 10L);

        assertEquals(1, shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount());
        assertEquals(app.getString(R.string.message_download_started), ShadowToast.getTextOfLatestToast());
    }

    // ---- offline copy ----

    @Test
    public void saveServiceKeepsThePageAndTheDetailsShowItOffline() throws Exception {
        String uid = signIn();
        Link link = link("Kept", pages.url("/kept"), null);
        store(uid, link);
        TestSubscriber<Pair<ChangeType, Link>> remote = remoteOf(uid);

        // runSaveService returns after the work ends, so the location is read right away. It must
        // lie under the app's files directory and hold the served page text.
        runSaveService(link.getId());
        String location = remote(remote, link.getId()).getLocation();
        assertTrue(location, location.startsWith(app.getFilesDir().getAbsolutePath()));
        assertTrue(new String(Files.readAllBytes(new File(location).toPath()), StandardCharsets.UTF_8)
                .contains("Text of /kept"));

        // The mirror brings the location into Room; offline, the details screen shows the copy.
        link.setLocation(location);
        // A null uid updates Room alone with the location that Firebase received.
        store(null, link);
        goOffline();
        LinkDetailsActivity details = Robolectric.buildActivity(LinkDetailsActivity.class,
                new Intent().putExtra(LINK_ID, link.getId())).setup().get();
        ShadowWebView web = shadowOf((WebView) details.findViewById(R.id.web_view));
        // Offline, the copy is loaded through loadDataWithBaseURL with the link's URL as the base,
        // not through loadUrl.
        await(() -> web.getLastLoadDataWithBaseURL() != null);

        assertEquals(link.getUrl(), web.getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("Text of /kept"));
    }

    @Test
    public void offlineTheSaveServiceKeepsNoCopy() throws Exception {
        String uid = signIn();
        Link link = link("Kept", pages.url("/kept"), null);
        store(uid, link);
        TestSubscriber<Pair<ChangeType, Link>> remote = remoteOf(uid);
        goOffline();

        runSaveService(link.getId());

        // Offline, the save must leave the location as an empty string in Firebase.
        assertEquals("", remote(remote, link.getId()).getLocation());
    }

    // ---- helpers ----

    private String signIn() {
        // Signs in a user named "Reader" and returns the id that the Firebase calls use.
        return Launcher.signIn("Reader").getId();
    }

    private static Intent share(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    private static Link link(String title, String url, String boardId) {
        Link link = new Link();
        // The nanoTime id keeps links created in one test distinct from each other.
        link.setId("link" + System.nanoTime());
        link.setTitle(title);
        link.setUrl(url);
        link.setBoardId(boardId);
        return link;
    }

    /** Puts links in Room and, for a user, in Firebase, as the mirror keeps them. */
    private void store(String uid, Link... links) {
        // The insert runs on the io scheduler, and blockingAwait makes the rows exist before the
        // test goes on. Firebase is written only when uid is non-null.
        environment.getAppDatabase().linkDao().insertAsync(links).subscribeOn(Schedulers.io()).blockingAwait();
        for (Link link : links) {
            if (uid != null) {
                environment.getFirebaseDatabase().writeLink(uid, link);
            }
        }
    }

    private void storeBoards(Board... boards) {
        environment.getAppDatabase().boardDao().insertAsync(boards).subscribeOn(Schedulers.io()).blockingAwait();
    }

    private TestSubscriber<Pair<ChangeType, Link>> remoteOf(String uid) {
        // The subscriber records every change from observeLinks for the user, which latest folds
        // into the current state.
        return environment.getFirebaseDatabase().observeLinks(uid).test();
    }

    /** The user's links in Firebase, as the latest change of each gives it. */
    private static Map<String, Link> latest(TestSubscriber<Pair<ChangeType, Link>> remote) {
        // Changes are replayed in order: REMOVED drops the id, and any other change with a link
        // puts it. A copy of the recorded values is iterated because the subscriber may still be
        // receiving. For example, ADDED a, CHANGED a2, REMOVED b gives {a: a2}.
        Map<String, Link> links = new LinkedHashMap<>();
        for (Pair<ChangeType, Link> change : new ArrayList<>(remote.values())) {
            if (change.getFirst() == ChangeType.REMOVED) {
                links.remove(change.getSecond().getId());
            } else if (change.getSecond() != null) {
                links.put(change.getSecond().getId(), change.getSecond());
            }
        }
        return links;
    }

    private static Link remote(TestSubscriber<Pair<ChangeType, Link>> remote, String id) {
        // For an id not seen yet, this returns a new empty Link, so the await conditions can call
        // getters without a null check.
        return latest(remote).getOrDefault(id, new Link());
    }

    private RecyclerView offlineSearchFor(Link link) throws Exception {
        store(null, link);
        goOffline();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        ((EditText) search.findViewById(R.id.search)).setText(link.getTitle());
        await(() -> list.getChildCount() == 1);
        return list;
    }

    private void goOffline() {
        // With no active network info, the app sees the device as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Runs SaveService's work for one link on a worker thread, as JobIntentService does. */
    private void runSaveService(String linkId) throws Exception {
        // onHandleWork is reached by reflection and run on its own thread, and join waits up to
        // five seconds. Any throwable is stored in the array, because the lambda cannot assign a
        // local, and is rethrown as an AssertionError on the test thread.
        SaveService service = Robolectric.buildService(SaveService.class).create().get();
        Method work = SaveService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                work.invoke(service, new Intent().putExtra(LINK_ID, linkId));
            } catch (Throwable e) {
                failure[0] = e;
            }
        });
        worker.start();
        worker.join(5000);
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The visible texts of each row, joined by " | ". */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(list.getChildAt(i), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    /**
     * Depth-first: any subtree that is not VISIBLE is skipped whole, and empty texts are left out,
     * so the order matches the layout order.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** A finger tap on a row, as ItemClickTouchListener reads it. */
    private static void tap(RecyclerView list, View row) {
        // The tap lands at the centre of the row in the list's coordinates. DOWN and UP are sent
        // 50 ms apart at the same point.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Lets the main looper (with its frames) and the app's worker threads run until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // On timeout, await returns without failing, so the tests assert afterwards. The condition
        // is checked again after each pump of about 20 ms, for up to five seconds.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            pump(20);
        }
    }

    private static void pump(long millis) throws InterruptedException {
        // Each step advances the main looper clock by 20 ms and runs the tasks then due, then
        // sleeps 20 ms of real time for other threads. The do-while runs at least one step, even
        // for a length of zero.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }
}
