package com.selvalor.readonly.ui.activities;

/**
 * Passes the password text through with no trimming, so leading or trailing spaces stay part of
 * it.
 */
final class PasswordStringifier<T, R> implements j.a.z.f_2
{

    public static final PasswordStringifier instance = new PasswordStringifier();

    public final String apply(CharSequence it) {
        l.s.d.h_2.c(it, "it");
        return it.toString();
    }

    @Override
    public Object apply(Object value)
    {
        return apply(((CharSequence) value));
    }

}
