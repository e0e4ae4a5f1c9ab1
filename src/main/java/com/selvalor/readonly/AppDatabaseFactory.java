/*
 * Supplies an AppDatabase as a Dagger Factory by taking a Context from its provider and handing it
 * to AppModule.provideAppDatabase. The module builds the database; this class only resolves the
 * dependency and rejects a null result with a NullPointerException.
 */
package com.selvalor.readonly;

import android.content.Context;

import com.selvalor.readonly.libs.db.room.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDatabaseFactory implements Factory<AppDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppDatabaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppDatabaseFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase provideAppDatabase(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAppDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppDatabase get() {
    // Each call resolves the context and asks the module again, so nothing here caches the
    // database between calls.
    return provideAppDatabase(this.module, this.contextProvider.get());
  }
}
