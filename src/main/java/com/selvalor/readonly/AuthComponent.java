package com.selvalor.readonly;

import com.facebook.CallbackManager;

/**
 * Built per screen that links accounts: the Google sign-in client and the Facebook callback
 * manager, from the screen's context.
 */
public interface AuthComponent extends SignInClientProvider {
  CallbackManager getFacebookManager();

  static Builder builder() {
    return DaggerAuthComponent.builder();
  }

  interface Builder {
    Builder facebookModule(FacebookModule facebookModule);

    Builder appModule(ContextModule contextModule);

    Builder authModule(GoogleSignInModule googleSignInModule);

    AuthComponent build();
  }
}
