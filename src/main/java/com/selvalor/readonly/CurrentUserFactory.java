/*
 * Supplies a CurrentUser as a Dagger Factory: get() resolves Gson, UserPreference and AppDatabase
 * from their providers in that order, then passes them to AppModule.provideCurrentUser through the
 * static helper, which rejects a null result. Each provider call may itself build objects, so one
 * get() can construct a new Gson, preference wrapper and database unless those providers cache.
 */
package com.selvalor.readonly;

import com.selvalor.readonly.libs.CurrentUser;
import com.selvalor.readonly.libs.db.room.AppDatabase;
import com.selvalor.readonly.libs.preferences.UserPreference;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CurrentUserFactory implements Factory<CurrentUser> {
  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserPreference> userPreferenceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public CurrentUserFactory(AppModule module, Provider<Gson> gsonProvider,
      Provider<UserPreference> userPreferenceProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.userPreferenceProvider = userPreferenceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static CurrentUserFactory create(AppModule module, Provider<Gson> gsonProvider,
      Provider<UserPreference> userPreferenceProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new CurrentUserFactory(module, gsonProvider, userPreferenceProvider, appDatabaseProvider);
  }

  /**
   * Static, so a caller already holding the three values can build a CurrentUser without the
   * providers; the null check still applies.
   */
  public static CurrentUser provideCurrentUser(AppModule instance, Gson gson,
      UserPreference userPreference, AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.provideCurrentUser(gson, userPreference, appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CurrentUser get() {
    return provideCurrentUser(this.module, this.gsonProvider.get(), this.userPreferenceProvider.get(), this.appDatabaseProvider.get());
  }
}
