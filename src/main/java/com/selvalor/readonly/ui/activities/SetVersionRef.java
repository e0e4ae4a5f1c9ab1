/*
 * Wraps SettingsBinding.setVersion as a bound one-argument Kotlin function reference so version
 * strings from a stream reach the layout; the name and signature strings describe that setter to
 * Kotlin reflection.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.databinding.SettingsBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class SetVersionRef extends FunctionReference implements Function1 {
    SetVersionRef(SettingsBinding settingsBinding) {
        super(1, settingsBinding);
    }

    /**
     * Forwards the string and returns Unit.INSTANCE as the required result.
     */
    @Override
    public Object invoke(Object value) {
        // A non-String argument fails the cast with ClassCastException; null is forwarded as is.
        bindVersion((String) value);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "setVersion";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SettingsBinding.class);
    }

    @Override
    public final String getSignature() {
        // Written as a JVM method descriptor: one String argument and a void (V) return.
        return "setVersion(Ljava/lang/String;)V";
    }

    public final void bindVersion(String version) {
        ((SettingsBinding) this.receiver).setVersion(version);
    }
}
