/*
 * Dagger factory for SignUpPresenter: create and the constructor only keep the provider, and get
 * reads a fresh Environment from it on each call, so each get returns a new presenter.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a SignUpPresenter from the environment supplied by the provider.
 */
public final class SignUpPresenterFactory implements Factory<SignUpPresenter> {

   private final Provider<Environment> environmentProvider;

   public SignUpPresenterFactory(Provider<Environment> environmentProvider) {
      this.environmentProvider = environmentProvider;
   }

   public static SignUpPresenterFactory create(Provider<Environment> environmentProvider) {
      return new SignUpPresenterFactory(environmentProvider);
   }

   /**
    * This lets a caller build the presenter from an Environment it already has, without going
    * through a provider.
    */
   public static SignUpPresenter newInstance(Environment environment) {
      return new SignUpPresenter(environment);
   }

   @Override
   public SignUpPresenter get() {
      return newInstance(environmentProvider.get());
   }


}
