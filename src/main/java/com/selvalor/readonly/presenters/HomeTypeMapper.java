/*
 * Turns each home click signal, a Kotlin Unit, into the constant tab type string "home". The
 * untyped apply casts its argument and delegates to the typed one.
 */
package com.selvalor.readonly.presenters;

final class HomeTypeMapper<T, R> implements io.reactivex.functions.Function {
    public static final HomeTypeMapper INSTANCE = new HomeTypeMapper<>();

    public final String apply(kotlin.Unit it) {

        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        return "home";
    }

    @Override
    public Object apply(Object o) {
        return apply((kotlin.Unit) o);
    }
}
