/*
 * Dagger factory for HomePresenter that caches nothing: every get call asks the provider for an
 * Environment and builds a new presenter through newInstance.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a HomePresenter from the environment supplied by the provider.
 */
public final class HomePresenterFactory implements Factory<HomePresenter> {

   private final Provider<Environment> environmentProvider;

   public HomePresenterFactory(Provider<Environment> environmentProvider) {
      this.environmentProvider = environmentProvider;
   }

   public static HomePresenterFactory create(Provider<Environment> environmentProvider) {
      return new HomePresenterFactory(environmentProvider);
   }

   /**
    * This is the static path that get uses, and it can also be called directly when an Environment
    * is already at hand.
    */
   public static HomePresenter newInstance(Environment environment) {
      return new HomePresenter(environment);
   }

   @Override
   public HomePresenter get() {
      return newInstance(environmentProvider.get());
   }


}
