/*
 * Supplies a Context as a Dagger Factory backed by ContextModule rather than AppModule: get()
 * reads the stored context through the static provideContext, which throws NullPointerException
 * with the given message if it is null.
 */
package com.selvalor.readonly;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModule_ProvideContextFactory implements Factory<Context> {
  private final ContextModule module;

  public ContextModule_ProvideContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(this.module);
  }

  public static Context provideContext(ContextModule instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
