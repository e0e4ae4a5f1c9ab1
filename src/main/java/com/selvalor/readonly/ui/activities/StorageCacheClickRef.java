package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.presenters.SettingsPresenter;

import com.tbruyelle.rxpermissions2.Permission;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Function object that passes the permission result from the click stream to
 * SettingsPresenter.postPermission.
 */
final class StorageCacheClickRef extends FunctionReference implements Function1 {
    StorageCacheClickRef(SettingsPresenter settingsPresenter) {
        // Arity 1 with the presenter as the bound receiver held in the receiver field.
        super(1, settingsPresenter);
    }

    @Override
    public Object invoke(Object permission) {
        handleStorageCachePermission((Permission) permission);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "postPermission";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SettingsPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "postPermission(Lcom/tbruyelle/rxpermissions2/Permission;)V";
    }

    public final void handleStorageCachePermission(Permission permission) {
        ((SettingsPresenter) this.receiver).postPermission(permission);
    }
}
