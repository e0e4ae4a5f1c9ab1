/*
 * Holds the recipes for app-wide objects: each provide method builds one object from the ones
 * passed in, and the Factory classes beside it call these methods. Chains run from the Application
 * through SharedPreferences to two preference wrappers, from DateDeserializer to Gson, and from
 * Gson, UserPreference and AppDatabase to CurrentUser, which then feeds DatabaseRepository and
 * Environment. The only state is the Application; methods that call new or a builder return a new
 * object each time, and keeping one instance is left to the caller.
 */
package com.selvalor.readonly;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.selvalor.readonly.libs.CurrentUser;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.libs.db.room.AppDatabase;
import com.selvalor.readonly.libs.firebase.DatabaseRepository;
import com.selvalor.readonly.libs.gson.DateDeserializer;
import com.selvalor.readonly.libs.preferences.AppRatingPreference;
import com.selvalor.readonly.libs.preferences.UserPreference;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class AppModule {
  private final Application application;

  public AppModule(Application application) {
    // The Kotlin check throws at construction if the application is null, so provideContext and
    // provideSharedPreferences never see null.
    Intrinsics.checkParameterIsNotNull(application, "application");
    this.application = application;
  }

  public final AppDatabase provideAppDatabase(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    RoomDatabase.Builder<AppDatabase> builder =
        Room.databaseBuilder(context, AppDatabase.class, "read-only-database");
    // When the stored schema version has no migration path, Room drops and recreates the tables,
    // so data in read-only-database is lost instead of the app failing to open.
    builder.fallbackToDestructiveMigration();
    AppDatabase database = builder.build();
    Intrinsics.checkExpressionValueIsNotNull(database, "Room.databaseBuilder(con…on()\n            .build()");
    return database;
  }

  public final AppRatingPreference provideHasSeenAppRatingPreference(
      SharedPreferences sharedPreferences) {
    Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
    // Both preference wrappers take the preferences object supplied to them and differ only in key
    // and third argument: has_seen_app_rating with false here, user with null below.
    return new AppRatingPreference(sharedPreferences, "has_seen_app_rating", false);
  }

  public final Context provideContext() {
    return this.application;
  }

  /**
   * DatabaseRepository and Environment both take a CurrentUser, so how many CurrentUser objects
   * exist depends on how callers cache the one built here.
   */
  public final CurrentUser provideCurrentUser(Gson gson, UserPreference userPreference,
      AppDatabase appDatabase) {
    Intrinsics.checkParameterIsNotNull(gson, "gson");
    Intrinsics.checkParameterIsNotNull(userPreference, "userPreference");
    Intrinsics.checkParameterIsNotNull(appDatabase, "appDatabase");
    return new CurrentUser(gson, userPreference, appDatabase);
  }

  public final DateDeserializer provideDateDeserializer() {
    return new DateDeserializer();
  }

  /**
   * Builds Environment from the current user, local database, remote repository and rating flag.
   * It depends on CurrentUser twice, once directly and once through DatabaseRepository.
   */
  public final Environment provideEnvironment(CurrentUser currentUser, AppDatabase appDatabase,
      DatabaseRepository firebaseDatabase, AppRatingPreference hasSeenAppRatingPreference) {
    Intrinsics.checkParameterIsNotNull(currentUser, "currentUser");
    Intrinsics.checkParameterIsNotNull(appDatabase, "appDatabase");
    Intrinsics.checkParameterIsNotNull(firebaseDatabase, "firebaseDatabase");
    Intrinsics.checkParameterIsNotNull(hasSeenAppRatingPreference, "hasSeenAppRatingPreference");
    return new Environment(
            currentUser, appDatabase, firebaseDatabase, hasSeenAppRatingPreference);
  }

  public final DatabaseRepository provideDatabaseRepository(Gson gson, CurrentUser currentUser) {
    Intrinsics.checkParameterIsNotNull(gson, "gson");
    Intrinsics.checkParameterIsNotNull(currentUser, "currentUser");
    return new DatabaseRepository(gson, currentUser);
  }

  public final Gson provideGson(DateDeserializer dateDeserializer) {
    Intrinsics.checkParameterIsNotNull(dateDeserializer, "dateDeserializer");
    GsonBuilder gsonBuilder = new GsonBuilder();
    // Registering the deserializer for java.util.Date makes the Gson built here parse Date fields
    // through it instead of its default date handling.
    gsonBuilder.registerTypeAdapter(Date.class, dateDeserializer);
    Gson gson = gsonBuilder.create();
    Intrinsics.checkExpressionValueIsNotNull(gson, "GsonBuilder()\n          …er)\n            .create()");
    return gson;
  }

  public final SharedPreferences provideSharedPreferences() {
    // Uses the application's default preferences file, so values written through the wrappers are
    // visible to other code reading the default preferences.
    SharedPreferences defaultSharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(application);
    Intrinsics.checkExpressionValueIsNotNull(
        defaultSharedPreferences, "PreferenceManager.getDef…dPreferences(application)");
    return defaultSharedPreferences;
  }

  public final UserPreference provideUserPreference(SharedPreferences sharedPreferences) {
    Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
    return new UserPreference(sharedPreferences, "user", null);
  }
}
