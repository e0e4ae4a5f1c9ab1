/*
 * Drives one CurrentUser from the app's own Environment through login, refresh and clear, checking
 * after each step the stored preference, the users row in Room, the Firebase Auth sign-in and the
 * values its two streams emit.
 */
package com.selvalor.readonly.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.selvalor.readonly.Launcher;
import com.selvalor.readonly.libs.db.room.AppDatabase;
import com.selvalor.readonly.libs.preferences.UserPreference;
import com.selvalor.readonly.models.User;

import io.reactivex.subscribers.TestSubscriber;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CurrentUserTest {

    /** The name in the users row of the id, or null without a row; waits up to 3 s for it to be expected. */
    private static String rowName(AppDatabase database, String id, String expected) throws InterruptedException {
        // The last name read is returned even if it never matched, so the assertion shows what was
        // found.
        String name = null;
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Idles the main looper on each pass so work posted to it can finish before the query.
            shadowOf(Looper.getMainLooper()).idle();
            try (Cursor cursor = database.getOpenHelper().getReadableDatabase()
                    .query("SELECT name FROM users WHERE id = ?", new Object[] {id})) {
                name = cursor.moveToFirst() ? cursor.getString(0) : null;
            }
            // A null expected value waits for the row to be gone.
            if (expected == null ? name == null : expected.equals(name)) {
                break;
            }
        }
        return name;
    }

    @Test
    public void loginRefreshAndClearKeepThePreferenceRoomAndSignInInStep() throws Exception {
        Launcher.installProviders();
        Environment environment = Launcher.environment();
        CurrentUser currentUser = environment.getCurrentUser();
        AppDatabase database = environment.getAppDatabase();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Subscribed before login, so every later emission is counted.
        TestSubscriber<User> users = currentUser.observe().test();
        TestSubscriber<Optional<User>> loggedOut = currentUser.observeLoggedOut().test();
        // Before any login, the user stream has emitted nothing while the logged-out stream has
        // already emitted once.
        users.assertNoValues();
        assertEquals(1, loggedOut.valueCount());

        String email = "cu" + System.nanoTime() + "@example.com";
        // Creates the Firebase Auth account first so getUid has a value for the new user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        User user = new User(FirebaseAuth.getInstance().getUid(), email, "Ann", "", "password");
        currentUser.login(user);
        assertTrue(currentUser.isLoggedIn());
        // The preference holds the user as JSON under the key "user".
        assertEquals(user, new Gson().fromJson(preferences.getString("user", null), User.class));
        assertEquals("Ann", rowName(database, user.getId(), "Ann"));

        User renamed = new User(user.getId(), email, "Bea", "", "password");
        currentUser.refresh(renamed);
        assertEquals(renamed, currentUser.getUser());
        assertEquals("Bea", rowName(database, user.getId(), "Bea"));
        // The user stream saw the login and then the refresh.
        assertEquals(List.of(user, renamed), users.values());
        // A restart reads the signed-in user back from the preference.
        assertEquals(renamed, new CurrentUser(new Gson(),
                new UserPreference(preferences, "user", null), database).getUser());

        // clear() empties the table on the calling thread, so it runs off the main thread as the app does.
        Thread clearing = new Thread(currentUser::clear);
        clearing.start();
        clearing.join();
        // After clear the preference and the row are gone and Firebase is signed out; the
        // logged-out stream emits a second time while the user stream stays at two values.
        assertFalse(currentUser.isLoggedIn());
        assertNull(preferences.getString("user", null));
        assertNull(rowName(database, user.getId(), null));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(2, loggedOut.valueCount());
        assertEquals(2, users.valueCount());
    }
}
