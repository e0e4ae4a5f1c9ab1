/*
 * Connects the presenter's submit-enabled stream to the change-password layout binding. It is
 * shaped as a Function1 so FunctionReferenceConsumer can subscribe it.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.databinding.ChangePasswordBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Function reference to ChangePasswordBinding.setCanChangePassword, bound to one binding instance. Each
 * value from the stream becomes the button's enabled state.
 */
final class SaveEnabledBinder extends FunctionReference implements Function1 {
    SaveEnabledBinder(ChangePasswordBinding changePasswordBinding) {
        // Arity 1. The binding is the receiver that applySaveEnabled writes to.
        super(1, changePasswordBinding);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object value) {
        // A value that is not a Boolean throws at the cast. Unit stands for the void result.
        applySaveEnabled((Boolean) value);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getName() {
        return "setCanChangePassword";
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChangePasswordBinding.class);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getSignature() {
        // JVM descriptor: one boxed Boolean argument, void return.
        return "setCanChangePassword(Ljava/lang/Boolean;)V";
    }

    /**
     * Unlike the String binders, there is no null check here: a null value goes to the binding as
     * it is.
     */
    public final void applySaveEnabled(Boolean enabled) {
        ((ChangePasswordBinding) this.receiver).setCanChangePassword(enabled);
    }
}
