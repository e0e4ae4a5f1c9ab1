package com.selvalor.readonly.ui.activities;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Maps field text to a trimmed String for the email stream.
 */
final class EmailTrimmer implements Function
{

    public static final EmailTrimmer instance = new EmailTrimmer();

    public final String apply(CharSequence it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Trims both ends; an all-blank input becomes an empty string.
        return StringsKt.trim(it).toString();
    }

    public Object apply(Object value)
    {
        return apply(((CharSequence) value));
    }

}
