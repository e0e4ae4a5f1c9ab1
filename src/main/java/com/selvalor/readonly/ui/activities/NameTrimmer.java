package com.selvalor.readonly.ui.activities;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns the board name into a String, passing it through l.w.f_2.H first.
 */
final class NameTrimmer<T, R> implements Function {
    public static final NameTrimmer INSTANCE = new NameTrimmer();

    NameTrimmer() {
    }

    public final String apply(CharSequence charSequence) {
        Intrinsics.checkParameterIsNotNull(charSequence, "it");
        // Null text is rejected before the conversion.
        return l.w.f_2.H(charSequence).toString();
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        return apply((CharSequence) obj);
    }
}
