/*
 * Drives EditBoardActivity under Robolectric for a signed-in user and checks each board edit by
 * reading Firebase back. Each test opens the activity with the edit-mode extra set to true, where
 * the name field at the top adds boards, or false, where existing board rows are edited. Tests
 * then wait with await, which polls a condition while idling the main looper, or with settle,
 * which idles for a fixed time when the expectation is that nothing changes. storedBoard seeds
 * boards the way sync leaves them, and firebaseBoardNames reads the stored boards back by name.
 */
package com.selvalor.readonly.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selvalor.readonly.Launcher;
import com.selvalor.readonly.R;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.libs.firebase.ChangeType;
import com.selvalor.readonly.models.Board;
import com.selvalor.readonly.models.Link;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.TestSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Create, rename and delete boards on EditBoardActivity. */
@RunWith(RobolectricTestRunner.class)
public class BoardEditJobsTest {

    /**
     * Both fields are set fresh in signIn before every test. uid keys this user's boards and links
     * in Firebase.
     */
    private Environment environment;
    private String uid;

    @Before
    public void signIn() throws Exception {
        Launcher.installProviders();
        environment = Launcher.environment();
        uid = Launcher.signIn("Ann").getId();
    }

    /**
     * Polls for up to 3000 ms, idling the main looper every 20 ms so posted UI work and callbacks
     * run. It does not fail on timeout, so the assertion that follows each call reports the
     * failure. The final idle drains work queued just as the condition turned true.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles for the whole period regardless of state. It is used where the expected outcome is
     * that nothing happens, so there is no condition to wait for.
     */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views exist
     * when this returns.
     */
    private static EditBoardActivity open(boolean editMode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditBoardActivity.class)
                .putExtra("com.selvalor.readonly.intent_edit_mode", editMode);
        return Robolectric.buildActivity(EditBoardActivity.class, intent).setup().get();
    }

    /** The boards stored in Firebase under boards/{uid}, by name. */
    private List<String> firebaseBoardNames() {
        // Reads only the events already delivered when test() returns, keeping the ADDED ones. The
        // subscription is then disposed at once, so later events are never seen.
        TestSubscriber<Pair<ChangeType, Board>> events = environment.getFirebaseDatabase().observeBoards(uid).test();
        List<String> names = new ArrayList<>();
        for (Pair<ChangeType, Board> event : events.values()) {
            if (event.getFirst() == ChangeType.ADDED) {
                names.add(event.getSecond().getName());
            }
        }
        events.dispose();
        return names;
    }

    /**
     * Gives the last ADDED link with that id from the initial events, or null if none has arrived.
     */
    private Link firebaseLink(String id) {
        TestSubscriber<Pair<ChangeType, Link>> events = environment.getFirebaseDatabase().observeLinks(uid).test();
        Link found = null;
        for (Pair<ChangeType, Link> event : events.values()) {
            if (event.getFirst() == ChangeType.ADDED && event.getSecond().getId().equals(id)) {
                found = event.getSecond();
            }
        }
        events.dispose();
        return found;
    }

    /** A board as the sync leaves it: in Firebase and in Room. */
    private Board storedBoard(String name) {
        // The board is written to Firebase first. The Room insert then runs on the io scheduler,
        // and blockingAwait holds the test until it finishes, so the activity sees the board in
        // both stores.
        Board board = new Board(environment.getFirebaseDatabase().newBoardId(), name, 0);
        environment.getFirebaseDatabase().writeBoard(uid, board);
        Completable.fromAction(() -> environment.getAppDatabase().boardDao().insert(board))
                .subscribeOn(Schedulers.io()).blockingAwait();
        return board;
    }

    /** Lays the board list out and gives the row whose name field shows the name. */
    private static View row(EditBoardActivity activity, String name) throws InterruptedException {
        // Each poll measures the list at an exact 1080 by 1920 and lays it out so its rows exist
        // as children. It then matches a row by the text in its name field.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A one-element array lets the lambda hand the row out, since locals captured by a lambda
        // must be effectively final.
        View[] found = new View[1];
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (name.equals(nameField(list.getChildAt(i)).getText().toString())) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        // await never fails by itself, so a row that never appeared is reported here by name.
        assertTrue("no row for " + name, found[0] != null);
        return found[0];
    }

    /**
     * Rows are told apart by their first EditText child. A row without one fails the test rather
     * than returning null.
     */
    private static EditText nameField(View row) {
        ViewGroup group = (ViewGroup) row;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof EditText) {
                return (EditText) group.getChildAt(i);
            }
        }
        throw new AssertionError("row without a name field");
    }

    /**
     * Robolectric's drawable shadow records which resource a drawable was created from, which lets
     * the test tell the edit, check and delete icons apart.
     */
    private static int iconOf(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static EditText submit(EditBoardActivity activity, String name) {
        EditText field = activity.findViewById(R.id.name);
        field.setText(name);
        // The Done keyboard action submits the name, as a user finishing the field would.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return field;
    }

    @Test
    public void aNewNameBecomesABoardAndTheFieldClears() throws Exception {
        EditBoardActivity activity = open(true);
        // The padded name is expected to be stored trimmed, as Reading.
        EditText field = submit(activity, "  Reading  ");

        // The field clearing shows the submit was handled. The board is then awaited in Firebase
        // and must be the only one.
        await(() -> field.getText().length() == 0);
        assertEquals("", field.getText().toString());
        await(() -> firebaseBoardNames().contains("Reading"));
        assertEquals(List.of("Reading"), firebaseBoardNames());
    }

    @Test
    public void aBlankNameAddsNothing() throws Exception {
        EditBoardActivity activity = open(true);
        EditText field = submit(activity, "   ");

        // Nothing should change, so the test idles half a second and then expects the blank text
        // still in the field and no board stored.
        settle(500);
        assertEquals("   ", field.getText().toString());
        assertEquals(List.of(), firebaseBoardNames());
    }

    @Test
    public void aDuplicateNameAddsNothing() throws Exception {
        storedBoard("Reading");
        EditBoardActivity activity = open(true);
        EditText field = submit(activity, "Reading");

        // The field still clears for a name that already exists, but no second Reading board may
        // be written.
        await(() -> field.getText().length() == 0);
        // Extra idle time lets a late duplicate write land before the names are counted.
        settle(200);
        assertEquals(List.of("Reading"), firebaseBoardNames());
    }

    @Test
    public void theEditIconMakesTheNameEditableAndTheCheckRenames() throws Exception {
        storedBoard("Reading");
        EditBoardActivity activity = open(false);
        View row = row(activity, "Reading");
        EditText name = nameField(row);

        // The first click on the edit icon enters edit mode: the name takes focus, the leading
        // icon turns to delete and the edit icon turns to a check.
        row.findViewById(R.id.edit_board).performClick();
        assertTrue(name.hasFocus());
        assertEquals(R.drawable.ic_outline_delete_24, iconOf(row, R.id.editable_board_icon));
        assertEquals(R.drawable.ic_baseline_check_24, iconOf(row, R.id.edit_board));
        name.setText(" Later ");
        // Clicking the check saves the edited name, which is expected to be trimmed to Later.
        row.findViewById(R.id.edit_board).performClick();

        await(() -> firebaseBoardNames().contains("Later"));
        // Only Later is stored, so the rename changed the existing board instead of adding one.
        assertEquals(List.of("Later"), firebaseBoardNames());
        // After the rename the edit icon makes the name editable again.
        row.findViewById(R.id.edit_board).performClick();
        assertTrue(name.hasFocus());
        assertEquals(R.drawable.ic_baseline_check_24, iconOf(row, R.id.edit_board));
    }

    @Test
    public void aRowRecycledForAnotherBoardAsksToDeleteNoBoard() throws Exception {
        storedBoard("Reading");
        storedBoard("Later");
        EditBoardActivity activity = open(false);
        // The Reading row is put in edit mode. Its holder is then rebound to the Later position,
        // as RecyclerView does when it reuses a row for another item.
        View row = row(activity, "Reading");
        row.findViewById(R.id.edit_board).performClick();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        int laterPosition = list.getChildViewHolder(row(activity, "Later")).getAdapterPosition();
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(list.getChildViewHolder(row), laterPosition);

        // Clicking delete on the rebound row is expected to open no dialog at all.
        row.findViewById(R.id.editable_board_icon).performClick();
        settle(200);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void deleteRemovesTheBoardAndKeepsItsLinksWithoutABoard() throws Exception {
        Board board = storedBoard("Reading");
        Link link = new Link();
        link.setId(environment.getFirebaseDatabase().newLinkId());
        // The link is filed under the board and stored in both Firebase and Room, like the board
        // itself.
        link.setBoardId(board.getId());
        link.setTitle("Page");
        link.setUrl("https://a.example/");
        environment.getFirebaseDatabase().writeLink(uid, link);
        Completable.fromAction(() -> environment.getAppDatabase().linkDao().insert(link))
                .subscribeOn(Schedulers.io()).blockingAwait();

        AlertDialog dialog = askToDelete(open(false), "Reading");
        // Confirming the dialog deletes the board.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> firebaseBoardNames().isEmpty());
        assertEquals(List.of(), firebaseBoardNames());
        // The link is expected to stay in Firebase with its title, with only its board id cleared.
        Link kept = firebaseLink(link.getId());
        assertEquals("Page", kept.getTitle());
        assertNull(kept.getBoardId());
    }

    @Test
    public void cancelKeepsTheBoard() throws Exception {
        storedBoard("Reading");
        AlertDialog dialog = askToDelete(open(false), "Reading");
        // Cancel is expected to close the dialog and delete nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Gives a delete, had one been sent, time to reach Firebase before the names are read.
        settle(300);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("Reading"), firebaseBoardNames());
    }

    /**
     * Opens the delete dialog as a user would, by entering edit mode on the row and then clicking
     * the delete icon. It checks the dialog's title and message against the string resources
     * before handing it back.
     */
    private static AlertDialog askToDelete(EditBoardActivity activity, String name) throws InterruptedException {
        View row = row(activity, name);
        row.findViewById(R.id.edit_board).performClick();
        row.findViewById(R.id.editable_board_icon).performClick();
        // The dialog may appear only after posted work runs, so the latest shown dialog is polled
        // until it is an AlertDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.title_delete_board),
                ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(R.string.message_delete_board),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }
}
