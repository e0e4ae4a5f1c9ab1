package com.selvalor.readonly.presenters;

/**
 * Packs the current and new password into one pair, current first.
 */
final class PasswordPairCombiner<T1, T2, R> implements j.a.z.b<String, String, l.h_2<? extends String, ? extends String>> {
    public static final PasswordPairCombiner INSTANCE = new PasswordPairCombiner();

    PasswordPairCombiner() {
    }

    @Override
    public final l.h_2<String, String> a(String currentPassword, String newPassword) {
        return l.k_2.a(currentPassword, newPassword);
    }
}
