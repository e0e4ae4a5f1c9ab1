// Stand-in for com.google.firebase.auth.AuthCredential of Firebase Auth, which is not served
// here: what a provider vouches for (an email and password, or a provider token), made by
// EmailAuthProvider, GoogleAuthProvider and FacebookAuthProvider.
package com.google.firebase.auth;

public class AuthCredential {
    final String providerId;
    // The email for "password", otherwise the provider token that names the provider account.
    final String identity;
    final String password;

    AuthCredential(String providerId, String identity, String password) {
        this.providerId = providerId;
        this.identity = identity;
        this.password = password;
    }
}
