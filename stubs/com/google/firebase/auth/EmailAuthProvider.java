// Stand-in for com.google.firebase.auth.EmailAuthProvider of Firebase Auth, which is not served
// here: makes email-and-password credentials.
package com.google.firebase.auth;

public class EmailAuthProvider {
    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential("password", email, password);
    }
}
