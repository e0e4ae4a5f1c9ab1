/*
 * Lets the trimmed board-name stream call a presenter's submitBoardName through Function1. The
 * name, owner and signature overrides only describe that target.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.presenters.EditBoardPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Function reference to EditBoardPresenter.submitBoardName(String), bound to one presenter instance.
 */
final class NameBinder extends FunctionReference implements Function1 {
    NameBinder(EditBoardPresenter editBoardPresenter) {
        // Arity 1. The presenter is stored as the receiver that applyName calls.
        super(1, editBoardPresenter);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object value) {
        // A non-String value throws at the cast. Unit stands for the void result.
        applyName((String) value);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getName() {
        return "submitBoardName";
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(EditBoardPresenter.class);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getSignature() {
        // JVM descriptor: one String argument, void return.
        return "submitBoardName(Ljava/lang/String;)V";
    }

    public final void applyName(String name) {
        // A null name throws here before reaching the presenter.
        Intrinsics.checkParameterIsNotNull(name, "p1");
        ((EditBoardPresenter) this.receiver).submitBoardName(name);
    }
}
