package com.selvalor.readonly.ui.activities;

/**
 * Maps field text to a trimmed String for the name stream.
 */
final class NameTrimmer<T, R> implements j.a.z.f_2
{

    public static final NameTrimmer instance = new NameTrimmer();

    public final String apply(CharSequence it) {
        l.s.d.h_2.c(it, "it");
        // Trims both ends; an all-blank name becomes an empty string.
        return l.w.f_2.H(it).toString();
    }

    @Override
    public Object apply(Object value)
    {
        return apply(((CharSequence) value));
    }

}
