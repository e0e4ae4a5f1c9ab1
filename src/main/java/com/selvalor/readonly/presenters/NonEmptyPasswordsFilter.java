package com.selvalor.readonly.presenters;

/**
 * Passes a pair only when both strings have at least one character.
 */
final class NonEmptyPasswordsFilter<T, R> implements j.a.z.f_2<l.h_2<String, String>, Boolean> {
    public static final NonEmptyPasswordsFilter INSTANCE = new NonEmptyPasswordsFilter();

    NonEmptyPasswordsFilter() {
    }

    public final boolean hasBothPasswords(l.h_2<String, String> pair) {
        return pair.c().length() > 0 && pair.d().length() > 0;
    }

    @Override
    public Boolean apply(l.h_2<String, String> pair) {
        return Boolean.valueOf(hasBothPasswords(pair));
    }
}
