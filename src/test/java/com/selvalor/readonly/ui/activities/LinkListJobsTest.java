/*
 * Robolectric tests for the long-press sheet on one row of the Home list. Setup signs a user in,
 * writes one link through the shared HomeJobsTest helper, opens Home and waits until the row
 * appears. Each test opens the sheet with longPress, checks an action's label and clicks it
 * through click, which also checks that the sheet has closed. The effect is then checked in Room,
 * in the Home list, in the snackbar, in the started intent or on the clipboard.
 */
package com.selvalor.readonly.ui.activities;

import static com.selvalor.readonly.ui.activities.HomeJobsTest.await;
import static com.selvalor.readonly.ui.activities.HomeJobsTest.decor;
import static com.selvalor.readonly.ui.activities.HomeJobsTest.findText;
import static com.selvalor.readonly.ui.activities.HomeJobsTest.idle;
import static com.selvalor.readonly.ui.activities.HomeJobsTest.row;
import static com.selvalor.readonly.ui.activities.HomeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.selvalor.readonly.R;
import com.selvalor.readonly.models.Link;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The long-press sheet of a row in Home's LinkFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkListJobsTest {

    /** The signed-in user, the repository and the screen helpers. */
    private final HomeJobsTest app = new HomeJobsTest();

    /**
     * The link written in setup; its id is how each test reads the Room record back after an
     * action.
     */
    private Link link;
    private HomeActivity home;

    /**
     * The order matters: the link is written after sign-in and before Home opens, and the await
     * keeps any test from long-pressing before Home has shown the row.
     */
    @Before
    public void openHomeWithALink() throws Exception {
        app.signIn();
        link = app.write("Saved page", "https://saved.example/page");
        home = app.openHome();
        await("the row", () -> row(home, "Saved page") != null);
    }

    @After
    public void close() {
        app.close();
    }

    /**
     * Long-clicks the row, runs the queued main-thread work through idle and then takes the most
     * recent dialog as the sheet, failing at once if it is not showing.
     */
    private Dialog longPress() {
        row(home, "Saved page").performLongClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("the sheet shows", sheet.isShowing());
        return sheet;
    }

    /**
     * Casts the found view to TextView, so only ids of text views in the sheet may be passed.
     */
    private static String label(Dialog sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    /**
     * Every action in the sheet is expected to dismiss it, so the assertion runs after idle has
     * processed the click.
     */
    private void click(Dialog sheet, int id) {
        sheet.findViewById(id).performClick();
        idle();
        assertFalse("the sheet closes", sheet.isShowing());
    }

    @Test
    public void favoriteFlipsInTheDatabaseAndPlaysTheAnimation() throws Exception {
        Dialog sheet = longPress();
        assertEquals(text(R.string.favorite), label(sheet, R.id.favorite));
        click(sheet, R.id.favorite);
        // Polled rather than asserted, because the Room write may land after the click has
        // returned.
        await("favorite in Room", () -> app.room(link.getId()).getFavorite());
        // Searches every dialog shown so far for one that holds animation_view, rather than only
        // the latest dialog.
        await("the favorite animation", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.findViewById(R.id.animation_view) != null) {
                    return true;
                }
            }
            return false;
        });

        // The row is looked up again on each try because it may be rebuilt once the change reaches
        // Home. Each try long-presses it and passes only when the new sheet's label has become
        // unfavorite.
        await("the row with the favorite", () -> {
            if (row(home, "Saved page") == null) {
                return false;
            }
            row(home, "Saved page").performLongClick();
            idle();
            return text(R.string.unfavorite).equals(label(ShadowDialog.getLatestDialog(), R.id.favorite));
        });
        // The sheet left open by the last successful try is clicked, so favorite is toggled back
        // off.
        click(ShadowDialog.getLatestDialog(), R.id.favorite);
        await("unfavorite in Room", () -> !app.room(link.getId()).getFavorite());
    }

    @Test
    public void archiveMovesTheLinkToTheArchiveAndUndoBringsItBack() throws Exception {
        Dialog sheet = longPress();
        assertEquals(text(R.string.archive), label(sheet, R.id.archive));
        click(sheet, R.id.archive);
        // The snackbar is found by its message text anywhere under the activity's decor view.
        await("the snackbar", () -> findText(decor(home), text(R.string.message_link_archived)) != null);
        await("archived in Room", () -> app.room(link.getId()).getArchived());
        await("gone from Home", () -> row(home, "Saved page") == null);

        // The undo action is located by its text in the same decor view and clicked. The link must
        // then be unarchived in Room and shown again on Home.
        findText(decor(home), text(R.string.undo)).performClick();
        await("unarchived", () -> !app.room(link.getId()).getArchived() && row(home, "Saved page") != null);
    }

    @Test
    public void deleteMovesTheLinkToTheTrashAndUndoRestoresIt() throws Exception {
        click(longPress(), R.id.delete);
        await("the snackbar", () -> findText(decor(home), text(R.string.message_link_deleted)) != null);
        // A removed value above zero marks the link as trashed. Undo must bring it back to zero
        // and restore the row.
        await("removed in Room", () -> app.room(link.getId()).getRemoved() > 0);
        await("gone from Home", () -> row(home, "Saved page") == null);

        findText(decor(home), text(R.string.undo)).performClick();
        await("restored", () -> app.room(link.getId()).getRemoved() == 0 && row(home, "Saved page") != null);
    }

    @Test
    public void shareOpensAChooserWithTheUrl() {
        click(longPress(), R.id.share);
        // The next started activity is the chooser. Its EXTRA_INTENT carries the ACTION_SEND whose
        // text is the link's URL.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(text(R.string.share_via), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://saved.example/page", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsTheUrlOnTheClipboard() {
        Dialog sheet = longPress();
        assertEquals(text(R.string.copy_link), label(sheet, R.id.copy));
        click(sheet, R.id.copy);
        // The primary clip's first item must hold the URL exactly.
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertNotNull(clipboard.getPrimaryClip());
        assertEquals("https://saved.example/page", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
