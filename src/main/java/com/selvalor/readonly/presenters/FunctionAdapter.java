/*
 * Wraps a Kotlin one-argument function so an RxJava operator such as map can call it: each string
 * is passed through, and the function's Boolean result is returned.
 */
package com.selvalor.readonly.presenters;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

final class FunctionAdapter implements Function<String, Boolean>
{
    private final Function1<String, Boolean> function;

    FunctionAdapter(final Function1<String, Boolean> function)
    {
        this.function = function;
    }

    @Override
    public final Boolean apply(final String s) {

        return function.invoke(s);
    }
}
