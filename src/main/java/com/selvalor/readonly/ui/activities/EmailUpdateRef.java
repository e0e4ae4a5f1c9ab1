/*
 * Adapts SignInWithEmailPresenter.submitEmail to Function1 for the activity's email text stream.
 * invoke casts each value to String and hands it to the presenter held as receiver, then returns
 * Unit. A null value fails the parameter check before the presenter is reached. The remaining
 * overrides describe submitEmail for Kotlin reflection.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.presenters.SignInWithEmailPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class EmailUpdateRef extends FunctionReference implements Function1 {
  EmailUpdateRef(SignInWithEmailPresenter presenter) {
    super(1, presenter);
  }

  @Override
  public Object invoke(Object value) {
    updateEmail((String) value);
    return Unit.INSTANCE;
  }

  public final void updateEmail(String email) {
    Intrinsics.checkParameterIsNotNull(email, "p1");
    ((SignInWithEmailPresenter) this.receiver).submitEmail(email);
  }

  @Override
  public final String getName() {
    return "submitEmail";
  }

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(SignInWithEmailPresenter.class);
  }

  @Override
  public final String getSignature() {
    return "submitEmail(Ljava/lang/String;)V";
  }
}
