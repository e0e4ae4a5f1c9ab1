/*
 * Dagger factory for LinkDetailsPresenter that holds only the Environment provider; each get call
 * reads that provider and builds a new presenter, so two calls yield two separate presenters with
 * their own processors.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LinkDetailsPresenterFactory implements Factory<LinkDetailsPresenter> {

   private final Provider<Environment> environmentProvider;

   public LinkDetailsPresenterFactory(Provider<Environment> environmentProvider) {
      this.environmentProvider = environmentProvider;
   }

   public static LinkDetailsPresenterFactory create(Provider<Environment> environmentProvider) {
      return new LinkDetailsPresenterFactory(environmentProvider);
   }

   /**
    * This does the same construction as get, for an Environment that is already in hand.
    */
   public static LinkDetailsPresenter newInstance(Environment environment) {
      return new LinkDetailsPresenter(environment);
   }

   @Override
   public LinkDetailsPresenter get() {
      return newInstance(environmentProvider.get());
   }


}
