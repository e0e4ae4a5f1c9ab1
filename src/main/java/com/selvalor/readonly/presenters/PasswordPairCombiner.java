/*
 * Joins the latest current-password and new-password strings into a Kotlin pair, current first and
 * new second, for the password form's combineLatest.
 */
package com.selvalor.readonly.presenters;

final class PasswordPairCombiner<T1, T2, R> implements io.reactivex.functions.BiFunction<String, String, kotlin.Pair<? extends String, ? extends String>> {
    public static final PasswordPairCombiner INSTANCE = new PasswordPairCombiner();

    PasswordPairCombiner() {
    }

    @Override
    public final kotlin.Pair<String, String> apply(String currentPassword, String newPassword) {
        return kotlin.TuplesKt.to(currentPassword, newPassword);
    }
}
