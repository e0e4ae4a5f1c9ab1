/*
 * Checks Google and Facebook sign-in on the sign-in screens without the providers' own activities.
 * Each test clicks a provider button, takes the intent the screen started for result, and feeds a
 * result back through receiveResult. Success must start HomeActivity and leave FirebaseAuth, the
 * environment's current user, the Firebase database record, the "user" preference and the local
 * users table agreeing on one uid and provider. Cancelled and failed results must leave no user
 * and keep the screen open, and failed ones must leave no dialog showing. Building, idling and
 * polling come from SignInJobsTest's static helpers.
 */
package com.selvalor.readonly.ui.activities;

import static com.selvalor.readonly.ui.activities.SignInJobsTest.awaitStarted;
import static com.selvalor.readonly.ui.activities.SignInJobsTest.awaitStartedForResult;
import static com.selvalor.readonly.ui.activities.SignInJobsTest.build;
import static com.selvalor.readonly.ui.activities.SignInJobsTest.environment;
import static com.selvalor.readonly.ui.activities.SignInJobsTest.idle;
import static com.selvalor.readonly.ui.activities.SignInJobsTest.roomName;
import static com.selvalor.readonly.ui.activities.SignInJobsTest.storedUserPreference;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.view.ViewGroup;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.selvalor.readonly.Launcher;
import com.selvalor.readonly.R;
import com.selvalor.readonly.models.User;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** Google and Facebook sign-in, from SignInActivity. */
@RunWith(RobolectricTestRunner.class)
public class SignInProvidersTest {

    @Before
    public void installProviders() throws Exception {
        Launcher.installProviders();
    }

    @Test
    public void googleSignInEndsOnHomeWithTheUserSaved() throws Exception {
        Activity signIn = build(SignInActivity.class, null);
        // startGoogleSignIn checks request code 5121 before returning the request.
        IntentForResult request = startGoogleSignIn(signIn);

        // What Google's SignInHubActivity hands back: the account under "googleSignInAccount".
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g1\",\"tokenId\":\"google-token-"
                + System.nanoTime() + "\",\"expirationTime\":\"4102444800\",\"grantedScopes\":[],"
                + "\"obfuscatedIdentifier\":\"g1\"}");
        // The account goes back under the "googleSignInAccount" extra; the nanoTime in its token
        // gives each run a different token.
        shadowOf(signIn).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));

        awaitStarted(HomeActivity.class);
        assertTrue(signIn.isFinishing());
        // The stored user must have "google.com" as its provider.
        assertSignedInWith("google.com");
    }

    @Test
    public void aCancelledGoogleSignInChangesNothing() throws Exception {
        Activity signIn = build(SignInActivity.class, null);
        IntentForResult request = startGoogleSignIn(signIn);

        // A cancelled result carries an empty intent.
        shadowOf(signIn).receiveResult(request.intent, Activity.RESULT_CANCELED, new Intent());
        idle();

        // Takes every intent started so far from the application's queue, one at a time.
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(HomeActivity.class.getName(), String.valueOf(started.getComponent()));
        }
        assertFalse(signIn.isFinishing());
        assertNull(environment().getCurrentUser().getUser());
    }

    @Test
    public void failedGoogleAndFacebookResultsEndTheLoadingOnEachSignInScreen() throws Exception {
        // The same failures are fed to each of the three screens that carry the provider buttons.
        for (Class<? extends Activity> screen : List.of(SignInActivity.class, SignInWithEmailActivity.class, SignUpActivity.class)) {
            Activity signIn = build(screen, null);
            // An OK result without an account fails Google's task; one with an account but no
            // ID token gives no credential.
            Intent noAccount = new Intent();
            Intent noToken = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(
                    "{\"id\":\"g2\",\"expirationTime\":\"4102444800\",\"grantedScopes\":[],\"obfuscatedIdentifier\":\"g2\"}"));
            for (Intent result : List.of(noAccount, noToken)) {
                // Each round clicks Google again to get a fresh request intent, and the loading
                // dialog must be gone after each result.
                shadowOf(signIn).receiveResult(startGoogleSignIn(signIn).intent, Activity.RESULT_OK, result);
                idle();
                assertNoLockShowing(screen);
            }
            // An OK Facebook result without a login result is a Facebook error.
            signIn.findViewById(R.id.sign_in_with_facebook).performClick();
            // The Facebook request is the next activity started for result; it is answered with an
            // empty OK intent.
            shadowOf(signIn).receiveResult(awaitStartedForResult(signIn).intent, Activity.RESULT_OK, new Intent());
            idle();
            assertNoLockShowing(screen);
            assertFalse(signIn.isFinishing());
            assertNull(environment().getCurrentUser().getUser());
        }
    }

    private static void assertNoLockShowing(Class<? extends Activity> screen) {
        // The most recent dialog; having no dialog at all also passes, and the screen's name
        // labels a failure.
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(screen.getSimpleName(), lock == null || !lock.isShowing());
    }

    @Test
    public void theGoogleButtonOfTheEmailAndSignUpScreensStartsGoogleSignIn() throws Exception {
        // Clicking the Google button on these screens must also start a request with code 5121.
        startGoogleSignIn(build(SignInWithEmailActivity.class, null));
        startGoogleSignIn(build(SignUpActivity.class, null));
    }

    @Test
    public void facebookLoginAsksForEmailAndProfileAndSignsInOnSuccess() throws Exception {
        Activity signIn = build(SignInActivity.class, null);
        signIn.findViewById(R.id.sign_in_with_facebook).performClick();
        IntentForResult request = awaitStartedForResult(signIn);
        // Facebook login must use the Login request code from CallbackManagerImpl's offsets.
        assertEquals(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), request.requestCode);
        // The login request is a parcel under "request" in the
        // "com.facebook.LoginFragment:Request" bundle; its permissions are read by reflection and
        // must be exactly email and public_profile.
        Parcelable loginRequest = request.intent.getBundleExtra("com.facebook.LoginFragment:Request")
                .getParcelable("request");
        assertEquals(Set.of("email", "public_profile"), invoke(loginRequest, "getPermissions"));

        // What FacebookActivity hands back on success: a LoginClient.Result holding the token.
        AccessToken token = new AccessToken("facebook-token-" + System.nanoTime(), FacebookSdk.getApplicationId(),
                "fb-user", Set.of("email", "public_profile"), null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // createTokenResult is a non-public static factory, so it is made accessible and invoked
        // with a null target.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", loginRequest.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        Parcelable result = (Parcelable) tokenResult.invoke(null, loginRequest, token);
        // The token result goes back under the "com.facebook.LoginFragment:Result" extra.
        shadowOf(signIn).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", result));

        awaitStarted(HomeActivity.class);
        assertSignedInWith("facebook.com");
    }

    private static IntentForResult startGoogleSignIn(Activity signIn) throws InterruptedException {
        // The SignInButton forwards the click of the button inside it.
        ((ViewGroup) signIn.findViewById(R.id.sign_in_with_google)).getChildAt(0).performClick();
        IntentForResult request = awaitStartedForResult(signIn);
        // Google sign-in uses request code 5121 on every screen that has the button.
        assertEquals(5121, request.requestCode);
        return request;
    }

    private static void assertSignedInWith(String provider) throws InterruptedException {
        // The uid comes from FirebaseAuth; the current user, the Firebase record (read within 3
        // seconds) and the stored preference are all checked against it.
        String uid = FirebaseAuth.getInstance().getUid();
        User user = environment().getCurrentUser().getUser();
        assertEquals(uid, user.getId());
        assertEquals(provider, user.getProvider());
        assertEquals(user, environment().getFirebaseDatabase().observeUser(uid).timeout(3, TimeUnit.SECONDS).blockingFirst());
        assertTrue(storedUserPreference().contains(uid));
        // The local row may be written later, so it is polled; if it is still missing after about
        // 3 seconds, the test fails with "timed out".
        SignInJobsTest.await(() -> roomName(uid));
    }

    private static Object invoke(Object target, String method) throws Exception {
        // getDeclaredMethod finds only methods declared on the object's own runtime class, not
        // inherited ones; setAccessible lets a non-public getter be called.
        Method getter = target.getClass().getDeclaredMethod(method);
        getter.setAccessible(true);
        return getter.invoke(target);
    }
}
