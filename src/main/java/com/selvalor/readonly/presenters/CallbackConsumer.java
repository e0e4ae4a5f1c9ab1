/*
 * Adapts a Kotlin one-argument function into an RxJava consumer: each value is passed to the
 * callback, and a null result fails the Kotlin null check.
 */
package com.selvalor.readonly.presenters;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackConsumer implements Consumer {
    private final Function1 callback;

    public CallbackConsumer(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        Intrinsics.checkExpressionValueIsNotNull(this.callback.invoke(value), "invoke(...)");
    }
}
