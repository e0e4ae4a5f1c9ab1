package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.presenters.SettingsPresenter;

import h.e.a.a;
import l.o_2;
import l.s.c.l_2;
import l.s.d.g_2;
import l.s.d.n_2;
import l.u.c;

/**
 * Function object that passes the permission result from the click stream to
 * SettingsPresenter.storageCacheClick.
 */
final class StorageCacheClickRef extends g_2 implements l_2<a, o_2> {
    StorageCacheClickRef(SettingsPresenter settingsPresenter) {
        // Arity 1 with the presenter as the bound receiver held in g.
        super(1, settingsPresenter);
    }

    @Override
    public o_2 c(a permission) {
        handleStorageCachePermission(permission);
        return o_2.a;
    }

    @Override
    public final String g() {
        return "storageCacheClick";
    }

    @Override
    public final c h() {
        return n_2.b(SettingsPresenter.class);
    }

    @Override
    public final String j() {
        return "storageCacheClick(Lcom/tbruyelle/rxpermissions2/Permission;)V";
    }

    public final void handleStorageCachePermission(a permission) {
        ((SettingsPresenter) this.g).storageCacheClick(permission);
    }
}
