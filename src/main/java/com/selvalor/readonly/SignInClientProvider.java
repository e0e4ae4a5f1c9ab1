/*
 * Defines a contract for any class that can hand out a GoogleSignInClient.
 */
package com.selvalor.readonly;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public interface SignInClientProvider {
  GoogleSignInClient getGoogleSignInClient();
}
