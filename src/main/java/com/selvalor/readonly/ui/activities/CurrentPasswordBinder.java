/*
 * Lets the current-password text stream call a presenter's onCurrentPasswordChanged through the
 * Function1 interface. invoke makes the call; the name, owner and signature overrides only
 * describe that target.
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
 * Function reference to ChangePasswordPresenter.onCurrentPasswordChanged(String), bound to one presenter
 * instance.
 */
final class CurrentPasswordBinder extends FunctionReference implements Function1 {
    CurrentPasswordBinder(ChangePasswordPresenter changePasswordPresenter) {
        // Arity 1. The presenter becomes the receiver that applyCurrentPassword calls into.
        super(1, changePasswordPresenter);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object value) {
        // A value that is not a String throws ClassCastException here. Unit stands for the
        // target's void result.
        applyCurrentPassword((String) value);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getName() {
        return "onCurrentPasswordChanged";
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChangePasswordPresenter.class);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getSignature() {
        // JVM descriptor: one String parameter, void return.
        return "onCurrentPasswordChanged(Ljava/lang/String;)V";
    }

    public final void applyCurrentPassword(String password) {
        // A null password throws here before the presenter sees it.
        Intrinsics.checkParameterIsNotNull(password, "p1");
        ((ChangePasswordPresenter) this.receiver).onCurrentPasswordChanged(password);
    }
}
