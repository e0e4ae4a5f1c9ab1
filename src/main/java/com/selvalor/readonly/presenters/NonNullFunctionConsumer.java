/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: accept calls the function with the value,
 * throws if it returns null, and otherwise discards the result.
 */
package com.selvalor.readonly.presenters;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class NonNullFunctionConsumer implements Consumer {

   private final Function1 function;

   @Override
   public final void accept(Object value) {
      Intrinsics.checkNotNullExpressionValue(this.function.invoke(value), "invoke(...)");   }

     NonNullFunctionConsumer( Function1 function) {
      this.function = function;
   }
}
