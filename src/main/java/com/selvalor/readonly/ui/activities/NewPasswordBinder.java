/*
 * Lets the new-password text stream call a presenter's onNewPasswordChanged through Function1.
 * invoke makes the call; the name, owner and signature overrides describe the target.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.presenters.ChangePasswordPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Function reference to ChangePasswordPresenter.onNewPasswordChanged(String), bound to one presenter
 * instance.
 */
final class NewPasswordBinder extends FunctionReference implements Function1 {
    NewPasswordBinder(ChangePasswordPresenter changePasswordPresenter) {
        // Arity 1. The presenter becomes the receiver that applyNewPassword calls into.
        super(1, changePasswordPresenter);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object value) {
        // A value that is not a String throws ClassCastException here. Unit stands for the
        // target's void result.
        applyNewPassword((String) value);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getName() {
        return "onNewPasswordChanged";
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChangePasswordPresenter.class);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getSignature() {
        // JVM descriptor: one String parameter, void return.
        return "onNewPasswordChanged(Ljava/lang/String;)V";
    }

    public final void applyNewPassword(String password) {
        // A null password throws here before the presenter sees it.
        Intrinsics.checkParameterIsNotNull(password, "p1");
        ((ChangePasswordPresenter) this.receiver).onNewPasswordChanged(password);
    }
}
