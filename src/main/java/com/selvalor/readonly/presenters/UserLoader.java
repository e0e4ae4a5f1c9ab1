/*
 * Maps a stored user to a stream of that user from the remote database, looked up by id;
 * SplashPresenter flat-maps its first current user through it.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.models.User;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

final class UserLoader<T, R> implements Function<User, Flowable<User>> {

   final Environment environment;

   @Override
   public final Flowable<User> apply(User user) {
      Intrinsics.checkNotNullParameter(user, "user");
      // Subscribing on the io scheduler keeps the remote lookup off the caller's thread.
      return environment.getFirebaseDatabase().observeUser(user.getId()).subscribeOn(Schedulers.io());
   }

   UserLoader(Environment environment) {
      super();
      this.environment = environment;
   }
}
