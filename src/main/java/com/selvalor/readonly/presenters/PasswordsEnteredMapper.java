/*
 * Maps a password pair to the submit-enabled flag. For example, ("old", "") gives false and
 * ("old", "n") gives true.
 */
package com.selvalor.readonly.presenters;

/**
 * Tells whether both strings of the pair have at least one character.
 */
final class PasswordsEnteredMapper<T, R> implements io.reactivex.functions.Function<kotlin.Pair<String, String>, Boolean> {
    public static final PasswordsEnteredMapper INSTANCE = new PasswordsEnteredMapper();

    PasswordsEnteredMapper() {
    }

    public final boolean hasBothPasswords(kotlin.Pair<String, String> pair) {
        // Only the length is checked, so a field holding just spaces still counts as entered.
        return pair.getFirst().length() > 0 && pair.getSecond().length() > 0;
    }

    @Override
    public Boolean apply(kotlin.Pair<String, String> pair) {
        return Boolean.valueOf(hasBothPasswords(pair));
    }
}
