package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.CurrentUser;
import com.selvalor.readonly.models.User;

/**
 * Bound function reference: calling it forwards a non-null User to the held CurrentUser's refresh;
 * g, h and j describe that target.
 */
final class RefreshFunction extends l.s.d.g_2 implements l.s.c.l_2<User, l.o_2> {

    RefreshFunction(CurrentUser $receiver) {
        super(1, $receiver);
    }

    @Override
    public final String g() {
        return "refresh";
    }

    @Override
    public final l.u.c h() {
        return l.s.d.n_2.b(CurrentUser.class);
    }

    @Override
    public final String j() {
        return "refresh(Lcom/selvalor/readonly/models/User;)V";
    }

    @Override
    public Object c(Object o1) {
        refresh2((User) o1);
        return l.o_2.a;
    }

    public final void refresh2(User p1) {
        l.s.d.h_2.c(p1, "p1");
        ((CurrentUser) this.g).refresh(p1);
    }
}
