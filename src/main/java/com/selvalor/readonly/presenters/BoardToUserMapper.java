/*
 * Replaces each board change pair with the User given at construction, so a stream of board events
 * becomes a stream of that user. The pair is only null-checked, never read.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.firebase.ChangeType;
import com.selvalor.readonly.models.Board;
import com.selvalor.readonly.models.User;

final class BoardToUserMapper<T, R> implements io.reactivex.functions.Function {

    final User user;

    BoardToUserMapper(User user) {
        this.user = user;
    }

    public final User apply(kotlin.Pair<? extends ChangeType, Board> it) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        return this.user;
    }

    @Override
    public Object apply(Object o) {
        return apply((kotlin.Pair) o);
    }
}
