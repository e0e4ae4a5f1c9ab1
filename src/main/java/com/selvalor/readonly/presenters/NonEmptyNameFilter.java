/*
 * Passes a string only when it has at least one character, so a whitespace-only name still passes;
 * a null string fails the Kotlin parameter check.
 */
package com.selvalor.readonly.presenters;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class NonEmptyNameFilter<T> implements Predicate<String> {
    public static final NonEmptyNameFilter INSTANCE = new NonEmptyNameFilter();

    NonEmptyNameFilter() {
    }

    @Override
    public final boolean test(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.length() != 0;
    }
}
