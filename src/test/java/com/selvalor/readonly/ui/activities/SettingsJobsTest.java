/*
 * Robolectric tests for the settings screen, the edit-profile, change-password and linked-accounts
 * screens it opens, the storage-permission row, and the rating prompt that follows the favorite
 * animation. A user is signed in before each test, and its email and id are kept in fields that
 * later checks read back. The screens finish their work on other threads and post results to the
 * main looper, so the helpers idle that looper and poll with await instead of asserting straight
 * away. openFromSettings ties settings(), withText and await together: it clicks a row, waits for
 * the intent it starts and builds that activity from it. Google and Facebook results are handed
 * back through the activity shadow, the same path the real sign-in screens would use.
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
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcelable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.auth.GoogleAuthProvider;
import com.selvalor.readonly.Launcher;
import com.selvalor.readonly.R;
import com.selvalor.readonly.board.bind.FavoriteAnimationDialog;
import com.selvalor.readonly.board.bind.RateAppDialog;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.models.Link;
import com.selvalor.readonly.models.User;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings and the screens its rows open, and the rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * The one permission the storage row asks for. Tests check the request against it, grant or
     * deny it on the application shadow, and set its rationale flag.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * The application shadow records every started activity and every permission grant, whichever
     * activity caused it, so tests read both from here.
     */
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Set in signIn. It gives access to the database and preferences that the screens write, so
     * tests can check stored results.
     */
    private Environment environment;
    /**
     * Kept so a test can sign in again with a new password and show that the change was stored.
     */
    private String email;
    /**
     * Kept to read the stored user record after the name is edited.
     */
    private String uid;

    /**
     * Runs before every test, so each screen starts with providers installed and the signed-in
     * user whose name the tests compare against.
     */
    @Before
    public void signIn() throws Exception {
        Launcher.installProviders();
        environment = Launcher.environment();
        User user = Launcher.signIn("Ann");
        email = user.getEmail();
        uid = user.getId();
    }

    /**
     * Polls for up to 3000 ms, idling the main looper and sleeping 20 ms between checks, so
     * results posted from background threads get to run. It never fails on timeout; callers assert
     * afterward. The last idle flushes work posted just after the condition became true.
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
     * Depth-first search for the first TextView whose text equals the string. contentEquals
     * compares the CharSequence, so styled text still matches. It returns null when nothing
     * matches, so a caller that clicks the result gets a NullPointerException if the row is
     * missing.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Searches from the decor view, which covers the whole activity window but no separate dialog
     * window.
     */
    private static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /**
     * setup() takes the activity through create, start and resume. The idle then runs work posted
     * during those steps, such as filling in the user's name, before anything is asserted.
     */
    private ActivityController<SettingsActivity> settings() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Taps the Settings row with the text and builds the screen it starts. */
    private <T extends Activity> T openFromSettings(int rowText, Class<T> type) throws InterruptedException {
        SettingsActivity settings = settings().get();
        withText(settings, settings.getString(rowText)).performClick();
        // A one-element array, because the lambda can only capture effectively final locals. The
        // condition stores the intent as a side effect of checking it.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(application).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // Built from the captured intent, so any extras Settings put in it reach the new screen.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    @Test
    public void settingsShowsTheNameAndTheVersion() {
        SettingsActivity activity = settings().get();

        assertTrue(withText(activity, "Ann") != null);
        // The version line is the version_format string filled with "0.8.7".
        assertTrue(withText(activity, activity.getString(R.string.version_format, "0.8.7")) != null);
    }

    /** Taps the storage row and answers the permission request the stand-in makes. */
    private void answerStorageRequest(SettingsActivity activity, boolean granted) {
        activity.findViewById(R.id.storage_cache).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the system's permission screen as a started activity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(application).getNextStartedActivity().getAction());
        // Holds the request code and permissions the activity passed. Answering with exactly these
        // values sends the result to the activity's own handler.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(STORAGE, request.requestedPermissions[0]);
        // The grant or deny changes what a later permission check returns, so the state the
        // activity reads agrees with the result array passed below.
        if (granted) {
            shadowOf(application).grantPermissions(STORAGE);
        } else {
            shadowOf(application).denyPermissions(STORAGE);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Lets the UI updates from the result handler run before the caller reads the label.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the on/off label next to the storage row.
     */
    private static String storageState(Activity activity) {
        return ((TextView) activity.findViewById(R.id.storage_cache_state)).getText().toString();
    }

    @Test
    public void grantedStorageShowsOn() {
        SettingsActivity activity = settings().get();
        assertEquals(activity.getString(R.string.off), storageState(activity));

        answerStorageRequest(activity, true);

        assertEquals(activity.getString(R.string.on), storageState(activity));
    }

    @Test
    public void deniedStorageShowsTheMessage() {
        SettingsActivity activity = settings().get();
        // With the rationale flag true the user can still be asked again, so only the toast
        // appears. The assertNull below shows no settings screen was opened; the permission screen
        // was already taken off the queue.
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);

        answerStorageRequest(activity, false);

        assertEquals(activity.getString(R.string.message_denied_write_external_storage),
                ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.off), storageState(activity));
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void deniedForGoodOpensTheAppSettingsAndTheStateIsReadOnReturn() {
        ActivityController<SettingsActivity> controller = settings();
        SettingsActivity activity = controller.get();
        // With the rationale flag false the denial counts as final, and the activity sends the
        // user to its own app-details page instead.
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, false);

        answerStorageRequest(activity, false);

        assertEquals(activity.getString(R.string.message_denied_write_external_storage),
                ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), started.getData());

        // No result comes back from the app-details page. The label turns on only because the
        // activity reads the permission again while it goes through restart, start and resume.
        shadowOf(application).grantPermissions(STORAGE);
        controller.pause().stop().restart().start().resume();
        assertEquals(activity.getString(R.string.on), storageState(activity));
    }

    @Test
    public void theEditedNameIsSavedTrimmedAndTheScreenReturns() throws Exception {
        EditProfileActivity activity = openFromSettings(R.string.edit_profile, EditProfileActivity.class);
        EditText name = activity.findViewById(R.id.name);
        assertEquals("Ann", name.getText().toString());

        // The click must leave the field focusable and focused, so that typing and the IME action
        // reach it.
        name.performClick();
        assertTrue(name.isFocusable());
        assertTrue(name.hasFocus());
        // Padded on both sides to show that the stored name is trimmed.
        name.setText("  Bob  ");
        // The Done action, not a button, triggers the save.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);

        // blockingFirst gives the record's current value. Polling until it shows the trimmed name
        // waits out the asynchronous write.
        await(() -> "Bob".equals(environment.getFirebaseDatabase().observeUser(uid).blockingFirst().getName()));
        assertEquals("Bob", environment.getFirebaseDatabase().observeUser(uid).blockingFirst().getName());
        // The screen closes itself only after the save, so it is awaited separately.
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    /**
     * Idling after setText lets the text listeners that enable or disable the save button run.
     */
    private static void fill(Activity activity, String current, String next) {
        ((EditText) activity.findViewById(R.id.current_password)).setText(current);
        ((EditText) activity.findViewById(R.id.new_password)).setText(next);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRightCurrentPasswordSetsTheNewOne() throws Exception {
        ChangePasswordActivity activity = openFromSettings(R.string.change_password, ChangePasswordActivity.class);
        View save = activity.findViewById(R.id.save);
        // Save stays disabled until both fields have text. An empty new password alone is enough
        // to keep it off.
        assertFalse(save.isEnabled());
        fill(activity, "secret1", "");
        assertFalse(save.isEnabled());
        fill(activity, "secret1", "secret2");
        assertTrue(save.isEnabled());

        save.performClick();
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.message_password_changed), ShadowToast.getTextOfLatestToast());
        // Signing out and in again with the new password shows the change reached the auth
        // backend, not just the screen.
        FirebaseAuth.getInstance().signOut();
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret2").isSuccessful());
    }

    @Test
    public void aWrongCurrentPasswordShowsTheErrorMessage() throws Exception {
        ChangePasswordActivity activity = openFromSettings(R.string.change_password, ChangePasswordActivity.class);
        fill(activity, "wrong1", "secret2");

        activity.findViewById(R.id.save).performClick();
        // Waits for any toast, since the failure is reported only by a toast and the screen stays
        // open.
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        // The presenter wraps the task's exception, so the toast reads "<exception class>: <message>".
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(
                ": The password is invalid or the user does not have a password."));
        assertFalse(activity.isFinishing());
        // The new password is refused, so the failed attempt left the old password in place.
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret2").isSuccessful());
    }

    @Test
    public void theLinkedProviderRowsAreSelected() throws Exception {
        // Linked before the screen opens, so the provider list it reads on start already has
        // Google. nanoTime keeps the token different on every run.
        FirebaseAuth.getInstance().getCurrentUser()
                .linkWithCredential(GoogleAuthProvider.getCredential("google-" + System.nanoTime(), null));

        LinkedAccountsActivity activity = openFromSettings(R.string.linked_accounts, LinkedAccountsActivity.class);

        // Each row's selected state follows whether its provider is linked.
        assertTrue(activity.findViewById(R.id.google).isSelected());
        assertFalse(activity.findViewById(R.id.facebook).isSelected());
    }

    /**
     * Same polling pattern as openFromSettings, but started-for-result intents are recorded on the
     * activity's shadow rather than the application's.
     */
    private static IntentForResult tapForResult(Activity activity, int row) throws InterruptedException {
        activity.findViewById(row).performClick();
        IntentForResult[] started = new IntentForResult[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return started[0];
    }

    /**
     * Scans the current user's provider data for a matching provider id. An empty list gives
     * false.
     */
    private static boolean hasProvider(String provider) {
        for (UserInfo info : FirebaseAuth.getInstance().getCurrentUser().getProviderData()) {
            if (provider.equals(info.getProviderId())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tappingGoogleRunsGoogleSignInAndLinksTheAccount() throws Exception {
        LinkedAccountsActivity activity = openFromSettings(R.string.linked_accounts, LinkedAccountsActivity.class);
        IntentForResult request = tapForResult(activity, R.id.google);
        // receiveResult sends the result back under the request code of this intent, so the
        // screen's Google branch handles it.
        assertEquals(0x1401, request.requestCode);

        // What Google's SignInHubActivity hands back: the account under "googleSignInAccount".
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g1\",\"tokenId\":\"google-token-"
                + System.nanoTime() + "\",\"expirationTime\":\"4102444800\",\"grantedScopes\":[],"
                + "\"obfuscatedIdentifier\":\"g1\"}");
        // The extra key must be the one the Google sign-in client reads, or the screen sees no
        // account.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));
        await(() -> activity.findViewById(R.id.google).isSelected());

        assertTrue(activity.findViewById(R.id.google).isSelected());
        assertTrue(hasProvider("google.com"));
    }

    @Test
    public void tappingFacebookRunsFacebookLoginAndLinksTheAccount() throws Exception {
        LinkedAccountsActivity activity = openFromSettings(R.string.linked_accounts, LinkedAccountsActivity.class);
        IntentForResult request = tapForResult(activity, R.id.facebook);
        // The Facebook SDK derives its login request code from this offset.
        assertEquals(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), request.requestCode);
        // The request the login started with, taken from the intent extras. The result built below
        // must carry it.
        Parcelable loginRequest = request.intent.getBundleExtra("com.facebook.LoginFragment:Request")
                .getParcelable("request");

        // What FacebookActivity hands back on success: a LoginClient.Result holding the token.
        AccessToken token = new AccessToken("facebook-token-" + System.nanoTime(), FacebookSdk.getApplicationId(),
                "fb-user", Set.of("email", "public_profile"), null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // createTokenResult is not public, so it is reached by reflection and made accessible. The
        // parameter type comes from the runtime class of the request.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", loginRequest.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        Parcelable result = (Parcelable) tokenResult.invoke(null, loginRequest, token);
        // Put under the key Facebook's login handler reads its result from.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", result));
        await(() -> activity.findViewById(R.id.facebook).isSelected());

        assertTrue(activity.findViewById(R.id.facebook).isSelected());
        assertTrue(hasProvider("facebook.com"));
    }

    /** Shows the favorite animation with three favorites stored and waits for the rating prompt. */
    private RateAppDialog ratingPrompt() throws InterruptedException {
        // Each insert runs on the io scheduler and blockingAwait waits for it, so all three
        // favorites are stored before the dialog appears.
        for (int i = 0; i < 3; i++) {
            Link link = new Link();
            link.setId("fav" + i);
            link.setUrl("https://a.example/" + i);
            link.setFavorite(true);
            Completable.fromAction(() -> environment.getAppDatabase().linkDao().insert(link))
                    .subscribeOn(Schedulers.io()).blockingAwait();
        }
        SettingsActivity host = settings().get();
        FavoriteAnimationDialog favorite = FavoriteAnimationDialog.Companion.newInstance();
        favorite.show(host.getSupportFragmentManager(), "favorite");
        // Advances the main looper's clock by 1500 ms, so the animation's delayed steps run
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        await(() -> ShadowDialog.getLatestDialog() instanceof RateAppDialog);
        RateAppDialog dialog = (RateAppDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The first dialog ever shown is the animation. It must be gone once the rating prompt is
        // up.
        Dialog animation = ShadowDialog.getShownDialogs().get(0);
        assertFalse(animation instanceof RateAppDialog || animation.isShowing());
        return dialog;
    }

    @Test
    public void rateOpensTheStorePageAndIsRemembered() throws Exception {
        RateAppDialog dialog = ratingPrompt();

        dialog.findViewById(R.id.rate).performClick();

        // Rate closes the dialog and records the preference before the store page opens.
        assertFalse(dialog.isShowing());
        assertTrue(environment.hasSeenAppRatingPreference().get());
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The store link must end with this app's package id.
        assertTrue(started.getDataString().endsWith("id=" + application.getPackageName()));
    }

    @Test
    public void remindClosesAndNoThanksIsRemembered() throws Exception {
        RateAppDialog dialog = ratingPrompt();
        // Remind only closes the dialog. The preference stays unset, so the prompt can come back
        // later.
        dialog.findViewById(R.id.remind).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(environment.hasSeenAppRatingPreference().get());

        // The same dialog is shown again to test the other button on a fresh showing.
        dialog.show();
        dialog.findViewById(R.id.no_thanks).performClick();
        assertFalse(dialog.isShowing());
        // No thanks records the preference, just as Rate does, so the prompt is not offered again.
        assertTrue(environment.hasSeenAppRatingPreference().get());
    }
}
