package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.firebase.ChangeType;
import com.selvalor.readonly.models.Board;
import com.selvalor.readonly.models.User;

/**
 * Replaces the change with the user it belongs to, so the next stage can observe that user's
 * links.
 */
final class BoardToUserMapper<T, R> implements j.a.z.f_2 {

    final User user;

    BoardToUserMapper(User user) {
        this.user = user;
    }

    public final User apply(l.h_2<? extends ChangeType, Board> it) {
        l.s.d.h_2.c(it, "it");
        return this.user;
    }

    @Override
    public Object apply(Object o) {
        return apply((l.h_2) o);
    }
}
