/*
 * Dagger factory for SplashPresenter that keeps just the Environment provider; get reads it on
 * each call and passes the result to newInstance, so no presenter is shared between calls.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {

   private final Provider<Environment> environmentProvider;

   public SplashPresenterFactory(Provider<Environment> environmentProvider) {
      this.environmentProvider = environmentProvider;
   }

   public static SplashPresenterFactory create(Provider<Environment> environmentProvider) {
      return new SplashPresenterFactory(environmentProvider);
   }

   public static SplashPresenter newInstance(Environment environment) {
      return new SplashPresenter(environment);
   }

   @Override
   public SplashPresenter get() {
      // Each new presenter subscribes to the current-user streams in its constructor.
      return newInstance(environmentProvider.get());
   }


}
