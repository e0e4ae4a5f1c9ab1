/*
 * Turns each favorite click signal, a Kotlin Unit, into the constant tab type string "favorite".
 * The untyped apply casts its argument and delegates to the typed one.
 */
package com.selvalor.readonly.presenters;

final class FavoriteTypeMapper<T, R> implements io.reactivex.functions.Function {
    public static final FavoriteTypeMapper INSTANCE = new FavoriteTypeMapper<>();

    public final String apply(kotlin.Unit it) {

        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        return "favorite";
    }

    @Override
    public Object apply(Object o) {
        return apply((kotlin.Unit) o);
    }
}
