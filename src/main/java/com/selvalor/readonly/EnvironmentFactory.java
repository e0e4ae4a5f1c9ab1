package com.selvalor.readonly;

import com.selvalor.readonly.libs.CurrentUser;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.libs.db.room.AppDatabase;
import com.selvalor.readonly.libs.firebase.DatabaseRepository;
import com.selvalor.readonly.libs.preferences.AppRatingPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for Environment. get() resolves four providers in turn: current user, database, remote
 * repository and rating flag. Resolving the remote repository builds its own CurrentUser through
 * its own provider. So the user passed here is a separate object unless CurrentUser is scoped.
 */
public final class EnvironmentFactory implements Factory<Environment> {
  private final AppModule module;

  private final Provider<CurrentUser> currentUserProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<DatabaseRepository> firebaseDatabaseProvider;

  private final Provider<AppRatingPreference> hasSeenAppRatingPreferenceProvider;

  public EnvironmentFactory(AppModule module, Provider<CurrentUser> currentUserProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<DatabaseRepository> firebaseDatabaseProvider,
      Provider<AppRatingPreference> hasSeenAppRatingPreferenceProvider) {
    this.module = module;
    this.currentUserProvider = currentUserProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.firebaseDatabaseProvider = firebaseDatabaseProvider;
    this.hasSeenAppRatingPreferenceProvider = hasSeenAppRatingPreferenceProvider;
  }

  public static EnvironmentFactory create(AppModule module,
      Provider<CurrentUser> currentUserProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<DatabaseRepository> firebaseDatabaseProvider,
      Provider<AppRatingPreference> hasSeenAppRatingPreferenceProvider) {
    return new EnvironmentFactory(module, currentUserProvider, appDatabaseProvider, firebaseDatabaseProvider, hasSeenAppRatingPreferenceProvider);
  }

  public static Environment provideEnvironment(AppModule instance, CurrentUser currentUser,
      AppDatabase appDatabase, DatabaseRepository firebaseDatabase,
      AppRatingPreference hasSeenAppRatingPreference) {
    // A null Environment from the module fails here rather than reaching injected code.
    return Preconditions.checkNotNull(instance.provideEnvironment(currentUser, appDatabase, firebaseDatabase, hasSeenAppRatingPreference), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Environment get() {
    return provideEnvironment(this.module, this.currentUserProvider.get(), this.appDatabaseProvider.get(), this.firebaseDatabaseProvider.get(), this.hasSeenAppRatingPreferenceProvider.get());
  }
}
