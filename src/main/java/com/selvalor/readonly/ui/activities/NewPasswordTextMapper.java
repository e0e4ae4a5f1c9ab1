/*
 * Maps each change of the new password field to a String for the presenter.
 */
package com.selvalor.readonly.ui.activities;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class NewPasswordTextMapper implements Function {
    public static final NewPasswordTextMapper INSTANCE = new NewPasswordTextMapper();

    NewPasswordTextMapper() {
    }

    public final String apply(CharSequence charSequence) {
        Intrinsics.checkParameterIsNotNull(charSequence, "it");
        // toString takes a snapshot, because RxTextView hands over the field's live text, which
        // keeps changing.
        return charSequence.toString();
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        return apply((CharSequence) obj);
    }
}
