package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.databinding.SettingsBinding;

import l.o_2;
import l.s.c.l_2;
import l.s.d.g_2;
import l.s.d.n_2;
import l.u.c;

final class SetVersionRef extends g_2 implements l_2<String, o_2> {
    /**
     * Function object that writes each emitted string into the binding's version field.
     */
    SetVersionRef(SettingsBinding settingsBinding) {
        super(1, settingsBinding);
    }

    /**
     * Forwards the string and returns o_2.a as the required result.
     */
    @Override
    public o_2 c(String str) {
        bindVersion(str);
        return o_2.a;
    }

    @Override
    public final String g() {
        return "setVersion";
    }

    @Override
    public final c h() {
        return n_2.b(SettingsBinding.class);
    }

    @Override
    public final String j() {
        return "setVersion(Ljava/lang/String;)V";
    }

    public final void bindVersion(String str) {
        ((SettingsBinding) this.g).setVersion(str);
    }
}
