// Stand-in for com.google.firebase.auth.GoogleAuthProvider of Firebase Auth, which is not served
// here: makes Google credentials. The ID token (or else the access token) names the account.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        // Both tokens null is accepted here, while Firebase throws.
        return new AuthCredential("google.com", idToken != null ? idToken : accessToken, null);
    }
}
