/*
 * Turns each archive click signal, a Kotlin Unit, into the constant tab type string "archive". The
 * untyped apply casts its argument and delegates to the typed one.
 */
package com.selvalor.readonly.presenters;

final class ArchiveTypeMapper<T, R> implements io.reactivex.functions.Function {
    public static final ArchiveTypeMapper INSTANCE = new ArchiveTypeMapper<>();

    public final String apply(kotlin.Unit it) {

        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        return "archive";
    }

    @Override
    public Object apply(Object o) {
        return apply((kotlin.Unit) o);
    }
}
