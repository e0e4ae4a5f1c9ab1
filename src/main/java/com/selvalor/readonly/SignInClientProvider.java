package com.selvalor.readonly;

public interface SignInClientProvider {
  /**
   * Returns the Google sign-in client used to start sign-in.
   */
  com.google.android.gms.auth.api.signin.b getGoogleSignInClient();
}
