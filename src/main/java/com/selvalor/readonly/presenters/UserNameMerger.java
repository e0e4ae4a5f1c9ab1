/*
 * Combines a user and a name by setting the name on that same user object and returning it, so the
 * caller's user is changed in place rather than copied; null arguments fail the Kotlin checks.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.models.User;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

final class UserNameMerger<T1, T2, R> implements BiFunction<User, String, User> {
    public static final UserNameMerger INSTANCE = new UserNameMerger();

    UserNameMerger() {
    }

    @Override
    public User apply(User user, String name) {
        withName(user, name);
        return user;
    }

    public final User withName(User user, String name) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        Intrinsics.checkParameterIsNotNull(name, "name");
        user.setName(name);
        return user;
    }
}
