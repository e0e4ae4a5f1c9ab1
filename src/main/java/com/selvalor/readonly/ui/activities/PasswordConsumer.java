/*
 * Wraps SignUpPresenter.setPassword as a one-argument Kotlin function bound to one presenter, so
 * each value from an Rx stream of password strings goes to that presenter. invoke casts the
 * argument to String, forwards it and returns Unit.INSTANCE. getName, getOwner and getSignature
 * only describe the referenced function.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.presenters.SignUpPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class PasswordConsumer extends FunctionReference implements Function1
{
    @Override
    public Object invoke(Object value)
    {
        setPassword(((String) value));
        return Unit.INSTANCE;
    }

    @Override
    public final String getName()
    {
        return "password";
    }

    @Override
    public final KDeclarationContainer getOwner()
    {
        return Reflection.getOrCreateKotlinClass(SignUpPresenter.class);
    }

    @Override
    public final String getSignature()
    {
        return "password(Ljava/lang/String;)V";
    }

    public final void setPassword(String password)
    {
        // A null password throws here, with the parameter reported as p1, before the presenter is
        // reached.
        Intrinsics.checkParameterIsNotNull(password, "p1");
        ((SignUpPresenter) receiver).setPassword(password);
    }

    /**
     * Arity 1, with the presenter stored as the receiver that setPassword casts and calls.
     */
    PasswordConsumer(SignUpPresenter presenter)
    {
        super(1, presenter);
    }
}
