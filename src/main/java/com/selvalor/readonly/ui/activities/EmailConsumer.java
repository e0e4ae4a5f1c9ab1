/*
 * Wraps SignUpPresenter.setEmail as a one-argument Kotlin function bound to one presenter, so an
 * Rx stream of email strings can push each value into that presenter. invoke casts its argument to
 * String, forwards it and returns Unit.INSTANCE. getName, getOwner and getSignature only describe
 * the function that is referenced.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.presenters.SignUpPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class EmailConsumer extends FunctionReference implements Function1
{
    @Override
    public Object invoke(Object value)
    {
        setEmail(((String) value));
        return Unit.INSTANCE;
    }

    @Override
    public final String getName()
    {
        return "email";
    }

    @Override
    public final KDeclarationContainer getOwner()
    {
        return Reflection.getOrCreateKotlinClass(SignUpPresenter.class);
    }

    @Override
    public final String getSignature()
    {
        return "email(Ljava/lang/String;)V";
    }

    public final void setEmail(String email)
    {
        // A null email throws here, with the parameter reported as p1, so the presenter never sees
        // a null.
        Intrinsics.checkParameterIsNotNull(email, "p1");
        ((SignUpPresenter) receiver).setEmail(email);
    }

    /**
     * Arity 1, and the presenter becomes the receiver that setEmail casts and calls.
     */
    EmailConsumer(SignUpPresenter presenter)
    {
        super(1, presenter);
    }
}
