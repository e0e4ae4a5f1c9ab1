/*
 * Wraps SignUpPresenter.setName as a one-argument Kotlin function bound to one presenter, so an Rx
 * stream of name strings can feed that presenter. invoke casts its argument to String, forwards it
 * and returns Unit.INSTANCE. getName, getOwner and getSignature only describe the referenced
 * function.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.presenters.SignUpPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class NameConsumer extends FunctionReference implements Function1
{
    @Override
    public Object invoke(Object value)
    {
        setName(((String) value));
        return Unit.INSTANCE;
    }

    @Override
    public final String getName()
    {
        return "name";
    }

    @Override
    public final KDeclarationContainer getOwner()
    {
        return Reflection.getOrCreateKotlinClass(SignUpPresenter.class);
    }

    @Override
    public final String getSignature()
    {
        return "name(Ljava/lang/String;)V";
    }

    public final void setName(String name)
    {
        // A null name throws here, with the parameter reported as p1, before the presenter is
        // called.
        Intrinsics.checkParameterIsNotNull(name, "p1");
        ((SignUpPresenter) receiver).setName(name);
    }

    /**
     * Arity 1, with the presenter stored as the receiver that setName casts and calls.
     */
    NameConsumer(SignUpPresenter presenter)
    {
        super(1, presenter);
    }
}
