/*
 * Adapts a FormBaseBinding's setText to Kotlin's Function1, so the prefilled-email stream can push
 * each String into the form. invoke casts its argument to String, calls setText on the binding
 * passed as receiver at construction, and returns Unit. getName, getOwner and getSignature
 * describe setText for Kotlin reflection.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.databinding.FormBaseBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class EmailBindingRef extends FunctionReference implements Function1 {
  EmailBindingRef(FormBaseBinding binding) {
    super(1, binding);
  }

  @Override
  public Object invoke(Object value) {
    bindEmail((String) value);
    return Unit.INSTANCE;
  }

  public final void bindEmail(String email) {
    ((FormBaseBinding) this.receiver).setText(email);
  }

  @Override
  public final String getName() {
    return "setText";
  }

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(FormBaseBinding.class);
  }

  @Override
  public final String getSignature() {
    return "setText(Ljava/lang/String;)V";
  }
}
