/*
 * Maps any non-null string to false; the board presenter uses it to turn each handled create
 * request into a false edit-mode value, and a null input fails the Kotlin check.
 */
package com.selvalor.readonly.presenters;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class AlwaysFalseMapper<T, R> implements Function<String, Boolean> {
    public static final AlwaysFalseMapper INSTANCE = new AlwaysFalseMapper();

    AlwaysFalseMapper() {
    }

    public final boolean returnFalse(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return false;
    }

    @Override
    public Boolean apply(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return false;
    }
}
