/*
 * Maps each text change of the current password field to a String for the presenter.
 */
package com.selvalor.readonly.ui.activities;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns the text-change CharSequence into an immutable String.
 */
final class CurrentPasswordTextMapper implements Function {
    public static final CurrentPasswordTextMapper INSTANCE = new CurrentPasswordTextMapper();

    CurrentPasswordTextMapper() {
    }

    public final String apply(CharSequence charSequence) {
        Intrinsics.checkParameterIsNotNull(charSequence, "it");
        // The snapshot matters because RxTextView hands over the field's live text, which keeps
        // changing as the user types.
        return charSequence.toString();
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        return apply((CharSequence) obj);
    }
}
