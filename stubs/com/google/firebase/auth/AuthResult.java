// Stand-in for com.google.firebase.auth.AuthResult of Firebase Auth, which is not served here:
// the result of a sign-in, account creation or link.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
