/*
 * Asks a GoogleSignInModule for sign-in options built from the given context, and rejects a null
 * result.
 */
package com.selvalor.readonly;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Preconditions;

/**
 * Calls GoogleSignInModule for the sign-in options.
 */
public final class GoogleSignInModule_ProvideGoogleSignInOptionsFactory {

  public static GoogleSignInOptions provideGoogleSignInOptions(GoogleSignInModule instance,
      Context context) {
    // A null result throws a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(instance.provideGoogleSignInOptions(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
