/*
 * Supplies the Google sign-in client, its options and the Facebook callback manager from three
 * modules held by the component. The Builder fills in default GoogleSignInModule and
 * FacebookModule instances but requires a ContextModule. getGoogleSignInClient first obtains
 * GoogleSignInOptions from the module and the context, then passes both to the module's client
 * provider.
 */
package com.selvalor.readonly;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Preconditions;

/**
 * Nothing here is cached: each call to getGoogleSignInClient, getCallbackManager or
 * googleSignInOptions runs the module methods again and may return a new object.
 */
public final class DaggerAuthComponent implements AuthComponent {
    private final ContextModule contextModule;
    private final GoogleSignInModule googleSignInModule;
    private final FacebookModule facebookModule;

    private DaggerAuthComponent(GoogleSignInModule googleSignInModule, ContextModule contextModule,
                                FacebookModule facebookModule) {
        this.contextModule = contextModule;
        this.googleSignInModule = googleSignInModule;
        this.facebookModule = facebookModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public GoogleSignInClient getGoogleSignInClient() {
        // Options are obtained through googleSignInOptions on every call, from the same context
        // module passed alongside them.
        return GoogleSignInModule_ProvideSignInClientFactory.provideSignInClient(googleSignInModule,
                ContextModule_ProvideContextFactory.provideContext(contextModule), googleSignInOptions());
    }

    @Override
    public CallbackManager getCallbackManager() {
        return FacebookModule_ProvideCallbackManagerFactory.provideCallbackManager(facebookModule);
    }

    public GoogleSignInOptions googleSignInOptions() {
        return GoogleSignInModule_ProvideGoogleSignInOptionsFactory.provideGoogleSignInOptions(googleSignInModule,
                ContextModule_ProvideContextFactory.provideContext(contextModule));
    }

    public static final class Builder implements AuthComponent.Builder {
        private GoogleSignInModule googleSignInModule;
        private ContextModule contextModule;
        private FacebookModule facebookModule;

        private Builder() {}

        /**
         * Only ContextModule is mandatory; the other two modules get new default instances when
         * they were not set.
         */
        public AuthComponent build() {
            if (googleSignInModule == null) {
                googleSignInModule = new GoogleSignInModule();
            }
            Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
            if (facebookModule == null) {
                facebookModule = new FacebookModule();
            }
            return new DaggerAuthComponent(googleSignInModule, contextModule, facebookModule);
        }

        public Builder contextModule(ContextModule contextModule) {
            // Null is rejected at the setter; a missing module is caught later in build().
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }

        public Builder facebookModule(FacebookModule facebookModule) {
            this.facebookModule = Preconditions.checkNotNull(facebookModule);
            return this;
        }

        public Builder googleSignInModule(GoogleSignInModule googleSignInModule) {
            this.googleSignInModule = Preconditions.checkNotNull(googleSignInModule);
            return this;
        }
    }
}
