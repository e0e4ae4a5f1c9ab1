// Stand-in for com.google.firebase.auth.FirebaseUser of Firebase Auth, which is not served here:
// one in-memory account kept by FirebaseAuth. No mail is sent: a sent verification mail counts
// as followed. The stand-in learns no profile from Google or Facebook, so display name and photo
// are absent (null), as Firebase gives them for an account without a profile.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fields are read and written under the FirebaseAuth class lock; the provider list holds the
 * account's sign-in methods, which FirebaseAuth searches to sign in or to detect a taken
 * credential.
 */
public class FirebaseUser {
    private final String uid;
    String email;
    String password;
    boolean emailVerified;
    final List<ProviderInfo> providers = new ArrayList<>();

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        synchronized (FirebaseAuth.class) {
            return email;
        }
    }

    public String getDisplayName() {
        return null;
    }

    @androidx.annotation.Nullable public Uri getPhotoUrl() {
        return null;
    }

    /**
     * Only the linked providers are listed, whereas Firebase also puts an entry for the "firebase"
     * provider itself in this list.
     */
    public List<? extends UserInfo> getProviderData() {
        synchronized (FirebaseAuth.class) {
            return Collections.unmodifiableList(new ArrayList<>(providers));
        }
    }

    public boolean isEmailVerified() {
        synchronized (FirebaseAuth.class) {
            return emailVerified;
        }
    }

    public Task<Void> sendEmailVerification() {
        synchronized (FirebaseAuth.class) {
            emailVerified = true;
            return Tasks.forResult(null);
        }
    }

    /** Succeeds when the credential is one this user signs in with. */
    public Task<Void> reauthenticate(AuthCredential credential) {
        synchronized (FirebaseAuth.class) {
            if ("password".equals(credential.providerId)) {
                if (email == null || !email.equalsIgnoreCase(credential.identity)) {
                    return Tasks.forException(new FirebaseAuthException("ERROR_USER_MISMATCH",
                            "The supplied credentials do not correspond to the previously signed in user."));
                }
                if (password == null || !password.equals(credential.password)) {
                    return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                            "The password is invalid or the user does not have a password."));
                }
                return Tasks.forResult(null);
            }
            if (FirebaseAuth.findByProvider(credential) != this) {
                return Tasks.forException(new FirebaseAuthException("ERROR_USER_MISMATCH",
                        "The supplied credentials do not correspond to the previously signed in user."));
            }
            return Tasks.forResult(null);
        }
    }

    public Task<Void> updatePassword(String newPassword) {
        // The change takes effect at once, unlike Firebase, which can fail with
        // ERROR_REQUIRES_RECENT_LOGIN when the last sign-in is too old.
        synchronized (FirebaseAuth.class) {
            if (FirebaseAuth.isWeak(newPassword)) {
                return Tasks.forException(FirebaseAuth.weakPassword());
            }
            password = newPassword;
            return Tasks.forResult(null);
        }
    }

    /** Adds the credential's provider to this account, unless it is taken. */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        synchronized (FirebaseAuth.class) {
            for (ProviderInfo provider : providers) {
                if (provider.getProviderId().equals(credential.providerId)) {
                    return Tasks.forException(new FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED",
                            "User has already been linked to the given provider."));
                }
            }
            if ("password".equals(credential.providerId)) {
                if (FirebaseAuth.findByEmail(credential.identity) != null) {
                    return Tasks.forException(FirebaseAuth.emailInUse());
                }
                if (FirebaseAuth.isWeak(credential.password)) {
                    return Tasks.forException(FirebaseAuth.weakPassword());
                }
                email = credential.identity;
                password = credential.password;
            } else if (FirebaseAuth.findByProvider(credential) != null) {
                return Tasks.forException(new FirebaseAuthException("ERROR_CREDENTIAL_ALREADY_IN_USE",
                        "This credential is already associated with a different user account."));
            }
            providers.add(new ProviderInfo(credential.providerId, credential.identity));
            return Tasks.forResult(FirebaseAuth.resultOf(this));
        }
    }

    static final class ProviderInfo implements UserInfo {
        private final String providerId;
        final String identity;

        ProviderInfo(String providerId, String identity) {
            this.providerId = providerId;
            this.identity = identity;
        }

        @Override
        public String getProviderId() {
            return providerId;
        }

        @Override
        public String toString() {
            return "UserInfo { providerId = " + providerId + " }";
        }
    }
}
