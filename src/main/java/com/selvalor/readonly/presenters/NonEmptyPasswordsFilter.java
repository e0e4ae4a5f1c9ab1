package com.selvalor.readonly.presenters;

/**
 * Passes a pair only when both strings have at least one character.
 */
final class NonEmptyPasswordsFilter<T, R> implements io.reactivex.functions.Function<kotlin.Pair<String, String>, Boolean> {
    public static final NonEmptyPasswordsFilter INSTANCE = new NonEmptyPasswordsFilter();

    NonEmptyPasswordsFilter() {
    }

    public final boolean hasBothPasswords(kotlin.Pair<String, String> pair) {
        return pair.getFirst().length() > 0 && pair.getSecond().length() > 0;
    }

    @Override
    public Boolean apply(kotlin.Pair<String, String> pair) {
        return Boolean.valueOf(hasBothPasswords(pair));
    }
}
