package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment2;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a HomePresenter, despite the class name, from the environment supplied by the provider.
 */
public final class EnvironmentFactoryAlt implements Factory<HomePresenter> {

   private final Provider<Environment2> environmentProvider;

   public EnvironmentFactoryAlt(Provider<Environment2> environmentProvider) {
      this.environmentProvider = environmentProvider;
   }

   public static EnvironmentFactoryAlt create(Provider<Environment2> environmentProvider) {
      return new EnvironmentFactoryAlt(environmentProvider);
   }

   public static HomePresenter newInstance(Environment2 environment) {
      return new HomePresenter(environment);
   }

   @Override
   public HomePresenter get() {
      // Asks the provider on every call, so each call builds a new presenter.
      return newInstance(environmentProvider.get());
   }


}
