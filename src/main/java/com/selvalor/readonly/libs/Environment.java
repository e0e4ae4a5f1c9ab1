/*
 * Holds the four app-wide dependencies given to presenters, dialogs and services. They are passed
 * in once through the constructor and kept in final fields, so each getter returns the same
 * instance every time. Every caller sharing one Environment therefore shares one signed-in user,
 * one local and remote database and one rating preference.
 */
package com.selvalor.readonly.libs;

import com.selvalor.readonly.libs.db.room.AppDatabase;
import com.selvalor.readonly.libs.firebase.DatabaseRepository;
import com.selvalor.readonly.libs.preferences.AppRatingPreference;

/**
 * The app-wide objects that presenters, services and dialogs work with: the signed-in user, the
 * local database, the remote database and the app rating flag.
 */
public final class Environment {
    private final CurrentUser currentUser;
    private final AppDatabase appDatabase;
    private final DatabaseRepository firebaseDatabase;
    private final AppRatingPreference hasSeenAppRatingPreference;

    /**
     * No argument is checked, so a null passed here comes back unchanged from its getter.
     */
    public Environment(CurrentUser currentUser, AppDatabase appDatabase,
            DatabaseRepository firebaseDatabase, AppRatingPreference hasSeenAppRatingPreference) {
        this.currentUser = currentUser;
        this.appDatabase = appDatabase;
        this.firebaseDatabase = firebaseDatabase;
        this.hasSeenAppRatingPreference = hasSeenAppRatingPreference;
    }

    public CurrentUser getCurrentUser() {
        return currentUser;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }

    public DatabaseRepository getFirebaseDatabase() {
        return firebaseDatabase;
    }

    public AppRatingPreference hasSeenAppRatingPreference() {
        return hasSeenAppRatingPreference;
    }
}
