/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer. Each received value is passed to
 * the function, and its return value is discarded.
 */
package com.selvalor.readonly.presenters;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements io.reactivex.functions.Consumer {
    private final Function1 function;

    public FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        this.function.invoke(obj);
    }
}
