/*
 * Asks a GoogleSignInModule for the sign-in client, passing on both the context and the options
 * the client is built from.
 */
package com.selvalor.readonly;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Preconditions;

/**
 * Calls GoogleSignInModule for the sign-in client.
 */
public final class GoogleSignInModule_ProvideSignInClientFactory {

  public static GoogleSignInClient provideSignInClient(GoogleSignInModule instance, Context context,
      GoogleSignInOptions googleSignInOptions) {
    // checkNotNull throws a NullPointerException with this message if the module returns null;
    // otherwise the client is returned unchanged.
    return Preconditions.checkNotNull(instance.provideSignInClient(context, googleSignInOptions), "Cannot return null from a non-@Nullable @Provides method");
  }
}
