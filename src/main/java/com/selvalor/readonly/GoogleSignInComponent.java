package com.selvalor.readonly;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

/**
 * Built per sign-in screen: the Google sign-in client, from the screen's context.
 */
public interface GoogleSignInComponent {
  /**
   * Built from GoogleSignInModule's options, which read the web client id from the context's
   * resources.
   */
  GoogleSignInClient googleSignInClient();

  static Builder builder() {
    return DaggerGoogleSignInComponent.builder();
  }

  interface Builder {
    Builder facebookModule(FacebookModule facebookModule);

    Builder contextModule(ContextModule contextModule);

    Builder googleSignInModule(GoogleSignInModule googleSignInModule);

    GoogleSignInComponent build();
  }
}
