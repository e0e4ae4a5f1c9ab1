package com.selvalor.readonly;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Supplies the Google sign-in options (an ID token for the web client, and the email) and the
 * client built from them.
 */
public final class GoogleSignInModule {

  public final GoogleSignInClient provideSignInClient(Context context,
      GoogleSignInOptions googleSignInOptions) {
    return GoogleSignIn.getClient(context, googleSignInOptions);
  }

  /**
   * DEFAULT_SIGN_IN asks for the basic profile. requestIdToken adds an ID token for the web client
   * id, and requestEmail adds the email.
   */
  public final GoogleSignInOptions provideGoogleSignInOptions(Context context) {
    return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(context.getString(R.string.default_web_client_id))
        .requestEmail()
        .build();
  }
}
