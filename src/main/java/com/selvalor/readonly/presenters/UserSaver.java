/*
 * Writes each user it receives to the remote database taken from the environment; the profile
 * presenter uses it as the last step of its save pipeline, after the submitted name has been
 * merged in.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.libs.firebase.DatabaseRepository;
import com.selvalor.readonly.models.User;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class UserSaver<T> implements Consumer<User> {
    final Environment environment;

    UserSaver(Environment environment) {
        this.environment = environment;
    }

    @Override
    public final void accept(User user) {
        DatabaseRepository firebaseDatabase = this.environment.getFirebaseDatabase();
        Intrinsics.checkExpressionValueIsNotNull(user, "user");
        firebaseDatabase.writeUser(user);
    }
}
