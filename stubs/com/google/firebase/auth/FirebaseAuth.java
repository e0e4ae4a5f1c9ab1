// Stand-in for com.google.firebase.auth.FirebaseAuth of Firebase Auth, which is not served here.
// It keeps the accounts in memory for the life of the process, one account per email (provider
// "password") or per Google/Facebook token (providers "google.com"/"facebook.com"). Every call
// finishes at once and returns an already complete play-services Task, whose listeners run on
// the main thread as with Firebase.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Static state is shared by the one instance: the account list, the signed-in user and the id
 * generator are read and changed under the FirebaseAuth class lock, which FirebaseUser also takes
 * before it touches an account.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final List<FirebaseUser> accounts = new ArrayList<>();
    private static final SecureRandom random = new SecureRandom();
    private static FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        synchronized (FirebaseAuth.class) {
            return currentUser;
        }
    }

    public String getUid() {
        FirebaseUser user = getCurrentUser();
        return user != null ? user.getUid() : null;
    }

    /** Creates an unverified email account and signs it in. */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // Failures are plain FirebaseAuthException with the error code. Firebase instead raises
        // subclasses such as FirebaseAuthUserCollisionException and
        // FirebaseAuthWeakPasswordException, and it fails a malformed email, whose format is not
        // checked here.
        synchronized (FirebaseAuth.class) {
            if (findByEmail(email) != null) {
                return Tasks.forException(emailInUse());
            }
            if (isWeak(password)) {
                return Tasks.forException(weakPassword());
            }
            FirebaseUser user = new FirebaseUser(newUid());
            user.email = email;
            user.password = password;
            user.providers.add(new FirebaseUser.ProviderInfo("password", email));
            accounts.add(user);
            currentUser = user;
            return Tasks.forResult(resultOf(user));
        }
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        synchronized (FirebaseAuth.class) {
            FirebaseUser user = findByEmail(email);
            if (user == null) {
                return Tasks.forException(userNotFound());
            }
            if (user.password == null || !user.password.equals(password)) {
                return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password."));
            }
            currentUser = user;
            return Tasks.forResult(resultOf(user));
        }
    }

    /** Signs in the account of the credential's provider account, creating it the first time. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        synchronized (FirebaseAuth.class) {
            if ("password".equals(credential.providerId)) {
                // A "password" credential takes the email-and-password path, so an unknown email
                // fails instead of making an account.
                return signInWithEmailAndPassword(credential.identity, credential.password);
            }
            FirebaseUser user = findByProvider(credential);
            if (user == null) {
                user = new FirebaseUser(newUid());
                user.providers.add(new FirebaseUser.ProviderInfo(credential.providerId, credential.identity));
                accounts.add(user);
            }
            currentUser = user;
            return Tasks.forResult(resultOf(user));
        }
    }

    /** No mail is sent; fails like Firebase for an email with no account. */
    public Task<Void> sendPasswordResetEmail(String email) {
        synchronized (FirebaseAuth.class) {
            if (findByEmail(email) == null) {
                return Tasks.forException(userNotFound());
            }
            return Tasks.forResult(null);
        }
    }

    public void signOut() {
        synchronized (FirebaseAuth.class) {
            currentUser = null;
        }
    }

    /** For tests: forgets every account and signs out. */
    public static void clearAccountsForTesting() {
        synchronized (FirebaseAuth.class) {
            accounts.clear();
            currentUser = null;
        }
    }

    static FirebaseUser findByEmail(String email) {
        for (FirebaseUser user : accounts) {
            if (user.email != null && user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    static FirebaseUser findByProvider(AuthCredential credential) {
        for (FirebaseUser user : accounts) {
            for (FirebaseUser.ProviderInfo provider : user.providers) {
                if (provider.getProviderId().equals(credential.providerId)
                        && provider.identity != null && provider.identity.equals(credential.identity)) {
                    return user;
                }
            }
        }
        return null;
    }

    static boolean isWeak(String password) {
        return password == null || password.length() < 6;
    }

    static FirebaseAuthException weakPassword() {
        return new FirebaseAuthException("ERROR_WEAK_PASSWORD",
                "The given password is invalid. [ Password should be at least 6 characters ]");
    }

    static FirebaseAuthException emailInUse() {
        return new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                "The email address is already in use by another account.");
    }

    private static FirebaseAuthException userNotFound() {
        return new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                "There is no user record corresponding to this identifier. The user may have been deleted.");
    }

    static AuthResult resultOf(final FirebaseUser user) {
        return new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        };
    }

    private static String newUid() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            uid.append(chars.charAt(random.nextInt(chars.length())));
        }
        return uid.toString();
    }
}
