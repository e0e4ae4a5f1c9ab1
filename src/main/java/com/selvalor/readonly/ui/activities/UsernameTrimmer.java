package com.selvalor.readonly.ui.activities;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Turns the name into a String, trimming it before it reaches the presenter.
 */
final class UsernameTrimmer implements Function {
    public static final UsernameTrimmer INSTANCE = new UsernameTrimmer();

    UsernameTrimmer() {
    }

    public final String apply(CharSequence charSequence) {
        Intrinsics.checkParameterIsNotNull(charSequence, "it");
        // Null input is rejected before conversion.
        return StringsKt.trim(charSequence).toString();
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        return apply((CharSequence) obj);
    }
}
