/*
 * Supplies a Context as a Dagger Factory by returning the Application held by AppModule; get()
 * delegates to the static provideContext, which throws if the module returns null.
 */
package com.selvalor.readonly;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  public ApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  public static ApplicationContextFactory create(AppModule module) {
    return new ApplicationContextFactory(module);
  }

  public static Context provideContext(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    // No other dependencies, so this factory needs no providers.
    return provideContext(this.module);
  }
}
