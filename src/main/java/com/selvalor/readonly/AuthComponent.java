package com.selvalor.readonly;

import com.facebook.CallbackManager;

/**
 * Built per screen that links accounts: the Google sign-in client and the Facebook callback
 * manager, from the screen's context.
 */
public interface AuthComponent extends SignInClientProvider {
  CallbackManager getCallbackManager();

  static Builder builder() {
    return DaggerAuthComponent.builder();
  }

  interface Builder {
    Builder facebookModule(FacebookModule facebookModule);

    Builder contextModule(ContextModule contextModule);

    Builder googleSignInModule(GoogleSignInModule googleSignInModule);

    /**
     * Set contextModule first: the sign-in client and its options are both built from that
     * context.
     */
    AuthComponent build();
  }
}
