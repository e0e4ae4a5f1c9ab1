/*
 * Asks a FacebookModule for its callback manager and fails fast if it gets null.
 */
package com.selvalor.readonly;

import com.facebook.CallbackManager;

import dagger.internal.Preconditions;

/**
 * Calls FacebookModule for the callback manager.
 */
public final class FacebookModule_ProvideCallbackManagerFactory {

  public static CallbackManager provideCallbackManager(FacebookModule instance) {
    // checkNotNull throws a NullPointerException with this message on a null result; otherwise it
    // returns the manager as is.
    return Preconditions.checkNotNull(instance.provideCallbackManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
