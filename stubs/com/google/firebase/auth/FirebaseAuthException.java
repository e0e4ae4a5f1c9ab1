// Stand-in for com.google.firebase.auth.FirebaseAuthException of Firebase Auth, which is not
// served here: the failure of an auth call, with Firebase's error code and message.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
