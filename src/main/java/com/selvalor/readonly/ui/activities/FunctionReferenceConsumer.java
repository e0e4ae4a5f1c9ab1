/*
 * Lets any one-argument Kotlin function act as an Rx Consumer. accept passes each value to the
 * wrapped function and throws if the function returns null. The references used with it return
 * Unit.
 */
package com.selvalor.readonly.ui.activities;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionReferenceConsumer implements Consumer
{

    @Override
    public final void accept(Object value)
    {
        Intrinsics.checkExpressionValueIsNotNull(function.invoke(value), "invoke(...)");
    }

    FunctionReferenceConsumer(Function1 function)
    {
        this.function = function;
    }

    private final Function1 function;
}
