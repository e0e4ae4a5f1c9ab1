/*
 * Supplies a GoogleSignInClient built from a GoogleSignInModule and a ContextModule.
 * googleSignInClient asks googleSignInOptions for options derived from the same context and hands
 * both to the module's client provider, running the module methods again on each call. The Builder
 * creates a default GoogleSignInModule when none is set and requires a ContextModule.
 */
package com.selvalor.readonly;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Preconditions;

public final class DaggerGoogleSignInComponent implements GoogleSignInComponent {
    private final ContextModule contextModule;
    private final GoogleSignInModule googleSignInModule;

    private DaggerGoogleSignInComponent(GoogleSignInModule googleSignInModule, ContextModule contextModule,
                                        FacebookModule facebookModule) {
        this.contextModule = contextModule;
        this.googleSignInModule = googleSignInModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public GoogleSignInClient googleSignInClient() {
        // The context is fetched twice per call, once here and once inside googleSignInOptions,
        // both from the same contextModule.
        return GoogleSignInModule_ProvideSignInClientFactory.provideSignInClient(googleSignInModule,
                ContextModule_ProvideContextFactory.provideContext(contextModule), googleSignInOptions());
    }

    /**
     * Public, so callers can obtain the same kind of options the client is built with; each call
     * runs the module method again.
     */
    public GoogleSignInOptions googleSignInOptions() {
        return GoogleSignInModule_ProvideGoogleSignInOptionsFactory.provideGoogleSignInOptions(googleSignInModule,
                ContextModule_ProvideContextFactory.provideContext(contextModule));
    }

    public static final class Builder implements GoogleSignInComponent.Builder {
        private GoogleSignInModule googleSignInModule;
        private ContextModule contextModule;
        private FacebookModule facebookModule;

        private Builder() {}

        /**
         * build() fails without a ContextModule, while GoogleSignInModule falls back to a new
         * default instance.
         */
        public GoogleSignInComponent build() {
            if (googleSignInModule == null) {
                googleSignInModule = new GoogleSignInModule();
            }
            Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
            if (facebookModule == null) {
                facebookModule = new FacebookModule();
            }
            return new DaggerGoogleSignInComponent(googleSignInModule, contextModule, facebookModule);
        }

        public Builder contextModule(ContextModule contextModule) {
            // Null is rejected at the setter rather than in build().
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
