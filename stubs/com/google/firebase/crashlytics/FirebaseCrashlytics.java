// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics, which is not served here.
// There is no crash report service to send to, so turning collection on or off changes nothing.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
