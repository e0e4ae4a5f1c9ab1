/*
 * Stateless shared mapper that turns each CharSequence into a String snapshot without trimming, so
 * " pw " stays " pw ". A null or non-CharSequence input throws.
 */
package com.selvalor.readonly.ui.activities;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class PasswordStringifier implements Function
{

    public static final PasswordStringifier instance = new PasswordStringifier();

    public final String apply(CharSequence it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.toString();
    }

    @Override
    public Object apply(Object value)
    {
        return apply(((CharSequence) value));
    }

}
