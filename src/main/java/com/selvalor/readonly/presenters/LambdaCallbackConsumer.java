/*
 * Package-private twin of CallbackConsumer: it forwards each value to a Kotlin one-argument
 * function and fails the Kotlin null check if that function returns null.
 */
package com.selvalor.readonly.presenters;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class LambdaCallbackConsumer implements Consumer<Object> {
    private final Function1 callback;

    LambdaCallbackConsumer(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object it) {
        Intrinsics.checkExpressionValueIsNotNull(this.callback.invoke(it), "invoke(...)");
    }
}
