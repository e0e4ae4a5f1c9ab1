package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a HomePresenter, despite the class name, from the environment supplied by the provider.
 */
public final class EnvironmentFactoryAlt implements Factory<HomePresenter> {

   private final Provider<Environment> environmentProvider;

   public EnvironmentFactoryAlt(Provider<Environment> environmentProvider) {
      this.environmentProvider = environmentProvider;
   }

   public static EnvironmentFactoryAlt create(Provider<Environment> environmentProvider) {
      return new EnvironmentFactoryAlt(environmentProvider);
   }

   public static HomePresenter newInstance(Environment environment) {
      return new HomePresenter(environment);
   }

   @Override
   public HomePresenter get() {
      // Asks the provider on every call, so each call builds a new presenter.
      return newInstance(environmentProvider.get());
   }


}
