/*
 * Maps each change of the board-name field to a trimmed String.
 */
package com.selvalor.readonly.ui.activities;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Turns the board name into a String, trimming it first.
 */
final class NameTrimmer implements Function {
    public static final NameTrimmer INSTANCE = new NameTrimmer();
    /**
     * A second name for the same shared instance.
     */
    public static final NameTrimmer instance = INSTANCE;

    NameTrimmer() {
    }

    public final String apply(CharSequence charSequence) {
        Intrinsics.checkParameterIsNotNull(charSequence, "it");
        // Leading and trailing whitespace goes and inner spaces stay. For example, "  My  list "
        // becomes "My  list", and input made only of spaces becomes an empty string.
        return StringsKt.trim(charSequence).toString();
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        return apply((CharSequence) obj);
    }
}
