/*
 * Adapts SettingsBinding.setStorageGranted into a one-argument Kotlin function object bound to one
 * binding, so a stream of Boolean values can be pushed into the layout. invoke casts and forwards
 * its argument, and the name, owner and signature overrides describe the target setter to Kotlin
 * reflection.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.databinding.SettingsBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class SetStoragePermissionRef extends FunctionReference implements Function1 {
    SetStoragePermissionRef(SettingsBinding settingsBinding) {
        // Arity 1, and the binding becomes the bound receiver that bindStoragePermission casts
        // back before calling the setter.
        super(1, settingsBinding);
    }

    @Override
    public Object invoke(Object value) {
        bindStoragePermission((Boolean) value);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "setStorageGranted";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SettingsBinding.class);
    }

    @Override
    public final String getSignature() {
        return "setStorageGranted(Ljava/lang/Boolean;)V";
    }

    public final void bindStoragePermission(Boolean granted) {
        ((SettingsBinding) this.receiver).setStorageGranted(granted);
    }
}
