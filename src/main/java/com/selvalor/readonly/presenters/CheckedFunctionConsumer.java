/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer. Each accepted value goes to the
 * function, and a null result makes the check throw.
 */
package com.selvalor.readonly.presenters;

public final class CheckedFunctionConsumer implements io.reactivex.functions.Consumer {

    private final kotlin.jvm.functions.Function1 function;

    public CheckedFunctionConsumer(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object o) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(function.invoke(o), "invoke(...)");
    }
}
