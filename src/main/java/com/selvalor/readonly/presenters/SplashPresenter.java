package com.selvalor.readonly.presenters;

import android.annotation.SuppressLint;

import com.selvalor.readonly.libs.ActivityViewModel;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.libs.Optional;
import com.selvalor.readonly.models.User;
import com.selvalor.readonly.ui.activities.SplashActivity;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.BehaviorProcessor;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("CheckResult")
public final class SplashPresenter extends ActivityViewModel<SplashActivity> {

   /**
    * Behavior processors replay their latest event, so a view that subscribes late still sees that
    * the user was loaded or logged out.
    */
   private final BehaviorProcessor<Unit> userLoaded;
   private final BehaviorProcessor<Unit> userLoggedOut;

   public final BehaviorProcessor<Unit> getUserLoaded() {
      return this.userLoaded;
   }

   public final BehaviorProcessor<Unit> getUserLoggedOut() {
      return this.userLoggedOut;
   }

   public SplashPresenter(Environment environment) {
      super();

      Intrinsics.checkNotNullParameter(environment, "environment");
      BehaviorProcessor<Unit> processor = BehaviorProcessor.create();
      Intrinsics.checkNotNullExpressionValue(processor, "BehaviorProcessor.create<Unit>()");
      this.userLoaded = processor;
      processor = BehaviorProcessor.create();
      Intrinsics.checkNotNullExpressionValue(processor, "BehaviorProcessor.create<Unit>()");
      this.userLoggedOut = processor;

      // Each signed-out emission (an empty Optional) is passed on; the value itself is ignored.
      Flowable<Optional<User>> optionalUserStream = environment.getCurrentUser().observeLoggedOut();
      Consumer<Optional<User>> loggedOutConsumer = new Consumer<Optional<User>>() {
         @Override
         public final void accept(Optional<User> user) {
            SplashPresenter.this.userLoggedOut.onNext(Unit.INSTANCE);
         }
      };
      optionalUserStream.compose(this.bindToLifecycle()).subscribe(loggedOutConsumer);

      // Takes the first stored user, reloads it from the remote database and stores the fresh copy.
      Flowable<User> userStream = environment.getCurrentUser().observe().take(1L);
      Consumer<User> loadedConsumer = new Consumer<User>() {
         @Override
         public final void accept(User user) {
            SplashPresenter.this.userLoaded.onNext(Unit.INSTANCE);
         }
      };
      // The user is saved before userLoaded fires, so observers of userLoaded see the refreshed
      // copy already stored.
      userStream.flatMap(new UserLoader<>(environment))
              .doOnNext(new CurrentUserRefresher<>(environment))
              .compose(this.bindToLifecycle())
              .subscribe(loadedConsumer);
   }
}
