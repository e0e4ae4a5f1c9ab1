package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.databinding.SettingsBinding;

import l.o_2;
import l.s.c.l_2;
import l.s.d.g_2;
import l.s.d.n_2;
import l.u.c;

final class SetStoragePermissionRef extends g_2 implements l_2<Boolean, o_2> {
    /**
     * Function object that writes each emitted Boolean into the binding's storage permission flag.
     */
    SetStoragePermissionRef(SettingsBinding settingsBinding) {
        super(1, settingsBinding);
    }

    /**
     * The Boolean is passed on as is, so a null value reaches the binding unchanged.
     */
    @Override
    public o_2 c(Boolean bool) {
        bindStoragePermission(bool);
        return o_2.a;
    }

    @Override
    public final String g() {
        return "setHasWriteExternalStoragePermission";
    }

    @Override
    public final c h() {
        return n_2.b(SettingsBinding.class);
    }

    @Override
    public final String j() {
        return "setHasWriteExternalStoragePermission(Ljava/lang/Boolean;)V";
    }

    public final void bindStoragePermission(Boolean bool) {
        ((SettingsBinding) this.g).setHasWriteExternalStoragePermission(bool);
    }
}
