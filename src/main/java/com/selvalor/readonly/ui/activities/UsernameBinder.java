/*
 * Lets the gated, trimmed profile-name stream call a presenter's submitName through Function1. The
 * name, owner and signature overrides only describe that target.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.presenters.EditProfilePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Function reference to EditProfilePresenter.submitName(String), bound to one presenter instance.
 */
final class UsernameBinder extends FunctionReference implements Function1 {
    UsernameBinder(EditProfilePresenter editProfilePresenter) {
        // Arity 1. The presenter is stored as the receiver that applyName calls.
        super(1, editProfilePresenter);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object value) {
        // A non-String value throws at the cast. Unit stands for the void result.
        applyName((String) value);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getName() {
        return "submitName";
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(EditProfilePresenter.class);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getSignature() {
        // JVM descriptor: one String argument, void return.
        return "submitName(Ljava/lang/String;)V";
    }

    public final void applyName(String name) {
        // A null name throws here before reaching the presenter.
        Intrinsics.checkParameterIsNotNull(name, "p1");
        ((EditProfilePresenter) this.receiver).submitName(name);
    }
}
