package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.databinding.SettingsBinding;
import com.selvalor.readonly.models.User;

import l.o_2;
import l.s.c.l_2;
import l.s.d.g_2;
import l.s.d.n_2;
import l.u.c;

final class SetUserRef extends g_2 implements l_2<User, o_2> {
    /**
     * Function object that writes each emitted User into the settings binding held as receiver.
     */
    SetUserRef(SettingsBinding settingsBinding) {
        super(1, settingsBinding);
    }

    /**
     * Forwards the user and returns o_2.a as the required result.
     */
    @Override
    public o_2 c(User user) {
        bindUser(user);
        return o_2.a;
    }

    @Override
    public final String g() {
        return "setUser";
    }

    @Override
    public final c h() {
        return n_2.b(SettingsBinding.class);
    }

    @Override
    public final String j() {
        return "setUser(Lcom/selvalor/readonly/models/User;)V";
    }

    public final void bindUser(User user) {
        ((SettingsBinding) this.g).setUser(user);
    }
}
