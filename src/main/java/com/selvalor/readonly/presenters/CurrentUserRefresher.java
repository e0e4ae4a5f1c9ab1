/*
 * An Rx Consumer that hands each emitted User to the Environment's CurrentUser.refresh. The Kotlin
 * null check runs first, so a null user throws before refresh is reached. The CurrentUser is
 * fetched again on every accept, not cached.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.CurrentUser;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.models.User;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class CurrentUserRefresher<T> implements Consumer<User> {

   final Environment environment;

   @Override
   public final void accept(User it) {
      CurrentUser currentUser = environment.getCurrentUser();
      Intrinsics.checkNotNullExpressionValue(it, "it");
      currentUser.refresh(it);
   }

     CurrentUserRefresher(Environment environment) {
      super();
      this.environment = environment;
   }
}
