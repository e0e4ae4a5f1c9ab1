/*
 * Adapts SignInWithEmailPresenter.submitPassword to Function1 for the activity's password text
 * stream. invoke casts each value to String and passes it to the presenter held as receiver, then
 * returns Unit. A null value fails the parameter check before submitPassword runs. getName,
 * getOwner and getSignature describe submitPassword for Kotlin reflection.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.presenters.SignInWithEmailPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class PasswordUpdateRef extends FunctionReference implements Function1 {
  PasswordUpdateRef(SignInWithEmailPresenter presenter) {
    super(1, presenter);
  }

  @Override
  public Object invoke(Object value) {
    updatePassword((String) value);
    return Unit.INSTANCE;
  }

  public final void updatePassword(String password) {
    Intrinsics.checkParameterIsNotNull(password, "p1");
    ((SignInWithEmailPresenter) this.receiver).submitPassword(password);
  }

  @Override
  public final String getName() {
    return "submitPassword";
  }

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(SignInWithEmailPresenter.class);
  }

  @Override
  public final String getSignature() {
    return "submitPassword(Ljava/lang/String;)V";
  }
}
