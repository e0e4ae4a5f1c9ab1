/*
 * Supplies a DatabaseRepository as a Dagger Factory: get() takes Gson and CurrentUser from their
 * providers and passes them to AppModule.provideDatabaseRepository, failing with a
 * NullPointerException if the module returns null.
 */
package com.selvalor.readonly;

import com.selvalor.readonly.libs.CurrentUser;
import com.selvalor.readonly.libs.firebase.DatabaseRepository;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseRepositoryFactory implements Factory<DatabaseRepository> {
  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<CurrentUser> currentUserProvider;

  public DatabaseRepositoryFactory(AppModule module, Provider<Gson> gsonProvider,
      Provider<CurrentUser> currentUserProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.currentUserProvider = currentUserProvider;
  }

  public static DatabaseRepositoryFactory create(AppModule module, Provider<Gson> gsonProvider,
      Provider<CurrentUser> currentUserProvider) {
    return new DatabaseRepositoryFactory(module, gsonProvider, currentUserProvider);
  }

  public static DatabaseRepository provideDatabaseRepository(AppModule instance, Gson gson,
      CurrentUser currentUser) {
    return Preconditions.checkNotNull(instance.provideDatabaseRepository(gson, currentUser), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DatabaseRepository get() {
    // Gson is resolved before CurrentUser; if currentUserProvider is a CurrentUserFactory,
    // resolving it runs its own chain through Gson, UserPreference and AppDatabase, so Gson may be
    // built twice in one call.
    return provideDatabaseRepository(this.module, this.gsonProvider.get(), this.currentUserProvider.get());
  }
}
