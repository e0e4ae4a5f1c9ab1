package com.selvalor.readonly.ui.activities;

/**
 * Maps field text to a trimmed String for the email stream.
 */
final class EmailTrimmer<T, R> implements j.a.z.f_2
{

    public static final EmailTrimmer instance = new EmailTrimmer();

    public final String apply(CharSequence it) {
        l.s.d.h_2.c(it, "it");
        // Trims both ends; an all-blank input becomes an empty string.
        return l.w.f_2.H(it).toString();
    }

    public Object apply(Object value)
    {
        return apply(((CharSequence) value));
    }

}
