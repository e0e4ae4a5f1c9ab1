/*
 * Wraps SettingsBinding.setUser as a bound one-argument Kotlin function reference so User values
 * from a stream can update the layout; invoke casts its argument, and bindUser calls the setter on
 * the receiver given to the constructor.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.databinding.SettingsBinding;
import com.selvalor.readonly.models.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class SetUserRef extends FunctionReference implements Function1 {
    SetUserRef(SettingsBinding settingsBinding) {
        super(1, settingsBinding);
    }

    /**
     * Forwards the user and returns Unit.INSTANCE as the required result.
     */
    @Override
    public Object invoke(Object user) {
        // A non-User argument throws ClassCastException here; null passes the cast and reaches
        // setUser unchanged.
        bindUser((User) user);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "setUser";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SettingsBinding.class);
    }

    @Override
    public final String getSignature() {
        return "setUser(Lcom/selvalor/readonly/models/User;)V";
    }

    public final void bindUser(User user) {
        ((SettingsBinding) this.receiver).setUser(user);
    }
}
