/*
 * Drives the email sign-in, sign-up, password-reset, screen-switch and sign-out flows under
 * Robolectric by typing into views and clicking them. It then checks the started intents and
 * request codes, the toasts, FirebaseAuth, the environment's current user, the "user" shared
 * preference and the local users table. Each step that can post work to the main thread is
 * followed by idle, and later results are polled with await, which gives up after about 3 seconds.
 * account seeds an account straight through FirebaseAuth and the Firebase database and signs out,
 * so the screens start signed out, and unique keeps addresses apart between tests.
 * SignInProvidersTest imports these static helpers.
 */
package com.selvalor.readonly.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.google.firebase.auth.FirebaseAuth;
import com.selvalor.readonly.Launcher;
import com.selvalor.readonly.R;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.models.User;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Email sign-in, sign-up and password reset, switching between the sign-in screens, and sign-out. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    /**
     * Intent extra key that carries an email address between screens: sign-up puts the new address
     * on the sign-in intent, and reset returns it in its result.
     */
    static final String EXTRA_EMAIL = "com.selvalor.readonly.intent_email";

    @Before
    public void installProviders() throws Exception {
        Launcher.installProviders();
    }

    // Sign in with email

    @Test
    public void emailSignInIsEnabledOnlyForAValidEmailAndAPassword() {
        Activity screen = build(SignInWithEmailActivity.class, null);
        View signIn = screen.findViewById(R.id.sign_in);

        // With no @ the button stays disabled even though a password is present; the padded
        // address that follows enables it, so spaces around the address do not fail the check.
        type(screen, R.id.email, "ann.example.com");
        type(screen, R.id.password, "secret1");
        assertFalse(signIn.isEnabled());
        type(screen, R.id.email, " ann@example.com ");
        assertTrue(signIn.isEnabled());
        // Emptying the password disables the button again, so the button's state follows every
        // edit of either field.
        type(screen, R.id.password, "");
        assertFalse(signIn.isEnabled());
    }

    @Test
    public void aVerifiedAccountSignsInWithEmailAndIsSavedOnTheWayHome() throws Exception {
        String email = unique("ann");
        User user = account(email, "secret1", true, "Ann");

        Activity screen = signInWithEmail(email, "secret1");

        // Sign-in finishes asynchronously, so this polls until HomeActivity's intent has been
        // started.
        awaitStarted(HomeActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals(user, environment().getCurrentUser().getUser());
        // The stored preference is JSON that must mention the uid; the local users row is polled,
        // since it may be written after home opens.
        assertTrue(storedUserPreference().contains(user.getId()));
        assertEquals("Ann", await(() -> roomName(user.getId())));
    }

    @Test
    public void anUnverifiedAccountIsToldSoAndStays() throws Exception {
        String email = unique("una");
        account(email, "secret1", false, "Una");

        Activity screen = signInWithEmail(email, "secret1");

        // An unverified account gets the toast "email not verified", keeps the screen open and
        // sets no current user.
        assertEquals("email not verified", await(ShadowToast::getTextOfLatestToast));
        assertFalse(screen.isFinishing());
        assertNull(environment().getCurrentUser().getUser());
    }

    @Test
    public void aFailedEmailSignInShowsNoUser() throws Exception {
        String email = unique("wes");
        account(email, "secret1", true, "Wes");

        // The account exists, so only the wrong password fails here, and the toast reads "no
        // user".
        signInWithEmail(email, "wrong-password");

        assertEquals("no user", await(ShadowToast::getTextOfLatestToast));
        assertNull(environment().getCurrentUser().getUser());
    }

    // Sign up

    @Test
    public void signUpCreatesTheAccountWithTheTypedNameAndOpensEmailSignIn() throws Exception {
        Activity screen = build(SignUpActivity.class, null);
        View signUp = screen.findViewById(R.id.sign_up);
        String email = unique("sam");

        type(screen, R.id.email, email);
        type(screen, R.id.password, "secret1");
        // An empty name keeps sign-up disabled; " Sam " enables it and is stored as "Sam" below,
        // so the name is trimmed.
        type(screen, R.id.name, "");
        assertFalse(signUp.isEnabled());
        type(screen, R.id.name, " Sam ");
        assertTrue(signUp.isEnabled());
        signUp.performClick();

        IntentForResult next = awaitStartedForResult(screen);
        // Sign-up opens email sign-in with CLEAR_TOP and request code 5120, the same code the
        // switch buttons use for both screens.
        assertOpened(next, SignInWithEmailActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP, 5120);
        assertEquals(email, next.intent.getStringExtra(EXTRA_EMAIL));
        assertEquals("Verification email is sent to " + email, ShadowToast.getTextOfLatestToast());
        // The new user stays signed in to FirebaseAuth after sign-up and reports a verified email
        // once the verification mail has gone out.
        String uid = FirebaseAuth.getInstance().getUid();
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isEmailVerified());
        // Blocks for the first record emitted for the uid; the 3-second timeout turns a missing
        // record into a failure instead of a hang.
        User stored = environment().getFirebaseDatabase().observeUser(uid).timeout(3, TimeUnit.SECONDS).blockingFirst();
        assertEquals(new User(uid, email, "Sam", "", "email"), stored);
    }

    // Reset password

    @Test
    public void forgotPasswordSendsTheResetMailAndReturnsTheEmail() throws Exception {
        String email = unique("rea");
        account(email, "secret1", true, "Rea");
        Activity signIn = build(SignInWithEmailActivity.class, null);

        signIn.findViewById(R.id.forgot_password).performClick();
        IntentForResult request = awaitStartedForResult(signIn);
        // Forgot password starts ResetPasswordActivity for result with request code 5122 and no
        // flags.
        assertOpened(request, ResetPasswordActivity.class, 0, 5122);

        Activity reset = build(ResetPasswordActivity.class, request.intent);
        View send = withText(reset, R.string.send_reset_email);
        // "rea@" has no domain, so send stays disabled until the full address is typed.
        type(reset, R.id.email, "rea@");
        assertFalse(send.isEnabled());
        type(reset, R.id.email, email);
        assertTrue(send.isEnabled());
        send.performClick();
        // Finishing is polled because the mail is sent asynchronously; the result code and extra
        // are only read after it.
        await(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        Intent result = shadowOf(reset).getResultIntent();
        assertEquals(email, result.getStringExtra(EXTRA_EMAIL));

        // Delivers the reset result as the sign-in screen's activity result; the screen then fills
        // its email field, which is polled.
        shadowOf(signIn).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals(email, await(() -> text(signIn, R.id.email).equals(email) ? email : null));
    }

    @Test
    public void aResetForAnUnknownEmailShowsTheResetError() throws Exception {
        Activity reset = build(ResetPasswordActivity.class, null);

        type(reset, R.id.email, unique("nobody"));
        withText(reset, R.string.send_reset_email).performClick();

        // An address with no account gives message_reset_email_error, and the reset screen stays
        // open.
        assertEquals(reset.getString(R.string.message_reset_email_error), await(ShadowToast::getTextOfLatestToast));
        assertFalse(reset.isFinishing());
    }

    // Switching screens

    @Test
    public void theSwitchButtonsOpenTheOtherSignInScreens() throws Exception {
        Activity signIn = build(SignInActivity.class, null);
        signIn.findViewById(R.id.sign_in_with_email).performClick();
        // Every switch button starts its target for result with CLEAR_TOP and request code 5120,
        // whichever screen that is.
        assertOpened(awaitStartedForResult(signIn), SignInWithEmailActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP, 5120);
        signIn.findViewById(R.id.sign_up).performClick();
        assertOpened(awaitStartedForResult(signIn), SignUpActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP, 5120);

        Activity withEmail = build(SignInWithEmailActivity.class, null);
        withText(withEmail, R.string.no_account_sign_up).performClick();
        assertOpened(awaitStartedForResult(withEmail), SignUpActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP, 5120);

        Activity signUp = build(SignUpActivity.class, null);
        withText(signUp, R.string.have_account_sign_in).performClick();
        assertOpened(awaitStartedForResult(signUp), SignInWithEmailActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP, 5120);
    }

    // Sign out

    @Test
    public void signOutFromSettingsForgetsTheUserAndOpensSignInInANewTask() throws Exception {
        String email = unique("out");
        User user = account(email, "secret1", true, "Otto");
        // Builds a fully signed-in state: FirebaseAuth, the current user, the local row (awaited,
        // so its absence later shows a real removal) and a Facebook token, so sign-out has to
        // clear each of them.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret1");
        environment().getCurrentUser().login(user);
        await(() -> roomName(user.getId()));
        AccessToken.setCurrentAccessToken(new AccessToken("facebook-token", FacebookSdk.getApplicationId(), "fb-otto",
                null, null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null));

        Activity settings = build(SettingsActivity.class, null);
        withText(settings, R.string.sign_out).performClick();

        Intent next = awaitStarted(SignInActivity.class);
        assertEquals(Intent.ACTION_MAIN, next.getAction());
        // The flags must be exactly NEW_TASK and CLEAR_TASK, so the old task is dropped.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertNull(environment().getCurrentUser().getUser());
        assertNull(storedUserPreferenceOrNull());
        assertNull(roomName(user.getId()));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals(SignInActivity.class, Launcher.follow(Launcher.launchIntent(), 2000).getClass());
    }

    // helpers

    static String unique(String name) {
        // System.nanoTime makes the address differ from call to call, so accounts from other tests
        // do not collide.
        return name + System.nanoTime() + "@example.com";
    }

    static Environment environment() {
        return Launcher.environment();
    }

    /** An account as sign-up leaves it: in Firebase Auth (signed out again) and under users/{uid}. */
    static User account(String email, String password, boolean verified, String name) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Creating the account signs it in, so getCurrentUser and getUid below refer to it until
        // the signOut at the end.
        auth.createUserWithEmailAndPassword(email, password);
        if (verified) {
            // Sending the verification mail is what makes the account verified in these tests; an
            // unverified account skips it.
            auth.getCurrentUser().sendEmailVerification();
        }
        // Same shape as the record sign-up writes: an empty fourth field and "email" as provider.
        User user = new User(auth.getUid(), email, name, "", "email");
        environment().getFirebaseDatabase().writeUser(user);
        auth.signOut();
        return user;
    }

    static Activity signInWithEmail(String email, String password) {
        Activity screen = build(SignInWithEmailActivity.class, null);
        type(screen, R.id.email, email);
        type(screen, R.id.password, password);
        View signIn = screen.findViewById(R.id.sign_in);
        // The form must be accepted before the click, so a test fails here instead of at a later,
        // less clear assertion.
        assertTrue(signIn.isEnabled());
        signIn.performClick();
        return screen;
    }

    static Activity build(Class<? extends Activity> type, Intent intent) {
        Activity activity = intent == null
                ? Robolectric.buildActivity(type).setup().get()
                : Robolectric.buildActivity(type, intent).setup().get();
        // setup() runs the activity through create, start and resume, and idle then runs what
        // those steps posted.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static View withText(Activity screen, int stringId) {
        // Some views are found by their displayed string rather than by id, so the whole window's
        // tree is searched; a missing view fails with the string as the message.
        View view = withText(screen.getWindow().getDecorView(), screen.getString(stringId));
        assertNotNull(screen.getString(stringId), view);
        return view;
    }

    private static View withText(View view, String text) {
        // Depth-first in child order, returning the first TextView (buttons included) whose text
        // equals the string; contentEquals also matches styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Idles the main looper until probe gives a non-null, non-false value (max 3 s). */
    static <T> T await(Supplier<T> probe) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (true) {
            idle();
            T value = probe.get();
            // Boolean.FALSE counts as not ready, so probes such as reset::isFinishing can be
            // awaited; any other non-null value is returned.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            // The deadline is checked only after a probe, so a value that is already present is
            // still returned; probes are spaced 20 ms apart.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    static Intent awaitStarted(Class<? extends Activity> type) throws InterruptedException {
        return await(() -> {
            // Each call removes the next started intent from the application's queue, so intents
            // for other activities are discarded while waiting.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(type.getName()) ? intent : null;
        });
    }

    static IntentForResult awaitStartedForResult(Activity screen) throws InterruptedException {
        // Takes the next activity this screen started for result, whatever its target;
        // assertOpened checks the target.
        return await(() -> shadowOf(screen).getNextStartedActivityForResult());
    }

    static void assertOpened(IntentForResult started, Class<? extends Activity> type, int flags, int requestCode) {
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        // Flags are compared exactly, so 0 means no flags at all.
        assertEquals(flags, started.intent.getFlags());
        assertEquals(requestCode, started.requestCode);
    }

    static String storedUserPreferenceOrNull() {
        // The "user" key of the default shared preferences, or null when nothing is stored.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("user", null);
    }

    static String storedUserPreference() {
        String json = storedUserPreferenceOrNull();
        assertNotNull(json);
        return json;
    }

    static String roomName(String uid) {
        // Raw SQL on the local users table through the open helper; no row gives null, which is
        // how sign-out is checked.
        try (Cursor cursor = environment().getAppDatabase().getOpenHelper().getReadableDatabase()
                .query("SELECT name FROM users WHERE id = ?", new Object[]{uid})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
