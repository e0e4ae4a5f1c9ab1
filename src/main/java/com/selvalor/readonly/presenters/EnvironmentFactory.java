package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a SignUpPresenter, despite the class name, from the environment supplied by the provider.
 */
public final class EnvironmentFactory implements Factory<SignUpPresenter> {

   private final Provider<Environment> environmentProvider;

   public EnvironmentFactory(Provider<Environment> environmentProvider) {
      this.environmentProvider = environmentProvider;
   }

   public static EnvironmentFactory create(Provider<Environment> environmentProvider) {
      return new EnvironmentFactory(environmentProvider);
   }

   public static SignUpPresenter newInstance(Environment environment) {
      return new SignUpPresenter(environment);
   }

   @Override
   public SignUpPresenter get() {
      // Asks the provider on every call, so each call builds a new presenter.
      return newInstance(environmentProvider.get());
   }


}
