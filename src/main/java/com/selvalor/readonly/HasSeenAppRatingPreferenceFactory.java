/*
 * Supplies the AppRatingPreference for the has_seen_app_rating key as a Dagger Factory: get()
 * resolves SharedPreferences and hands it to AppModule, which wraps it. The static helper rejects
 * a null from the module with a NullPointerException.
 */
package com.selvalor.readonly;

import android.content.SharedPreferences;

import com.selvalor.readonly.libs.preferences.AppRatingPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HasSeenAppRatingPreferenceFactory implements Factory<AppRatingPreference> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public HasSeenAppRatingPreferenceFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static HasSeenAppRatingPreferenceFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new HasSeenAppRatingPreferenceFactory(module, sharedPreferencesProvider);
  }

  public static AppRatingPreference provideHasSeenAppRatingPreference(AppModule instance,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(instance.provideHasSeenAppRatingPreference(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppRatingPreference get() {
    // Preferences are fetched on every call and a new wrapper is made each time; with
    // SharedPreferencesFactory behind the provider, each wrapper reads the application's default
    // preferences.
    return provideHasSeenAppRatingPreference(this.module, this.sharedPreferencesProvider.get());
  }
}
