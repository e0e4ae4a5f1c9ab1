/*
 * Supplies the UserPreference stored under the user key as a Dagger Factory: get() resolves
 * SharedPreferences, passes it to AppModule.provideUserPreference and throws NullPointerException
 * if the module returns null.
 */
package com.selvalor.readonly;

import android.content.SharedPreferences;

import com.selvalor.readonly.libs.preferences.UserPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserPreferenceFactory implements Factory<UserPreference> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserPreferenceFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static UserPreferenceFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserPreferenceFactory(module, sharedPreferencesProvider);
  }

  public static UserPreference provideUserPreference(AppModule instance,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(instance.provideUserPreference(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserPreference get() {
    // A new wrapper is made per call; if CurrentUserFactory's userPreferenceProvider is this
    // factory, each CurrentUser built there gets its own wrapper over the same preferences key.
    return provideUserPreference(this.module, this.sharedPreferencesProvider.get());
  }
}
