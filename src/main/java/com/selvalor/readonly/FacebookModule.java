package com.selvalor.readonly;

import com.facebook.CallbackManager;

/**
 * Supplies the Facebook callback manager that login results are passed through.
 */
public final class FacebookModule {

  /**
   * Makes a new manager on every call; nothing here holds one.
   */
  public final CallbackManager provideCallbackManager() {
    return CallbackManager.Factory.create();
  }
}
