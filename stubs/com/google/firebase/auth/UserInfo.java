// Stand-in for com.google.firebase.auth.UserInfo of Firebase Auth, which is not served here:
// one sign-in provider linked to a user ("password", "google.com" or "facebook.com").
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();
}
