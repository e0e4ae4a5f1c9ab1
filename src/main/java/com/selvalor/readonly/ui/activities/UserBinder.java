/*
 * Writes each User from the profile presenter's stream into the UserProfileBinding through
 * setUser. It is shaped as a Function1 so FunctionReferenceConsumer can subscribe it.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.databinding.UserProfileBinding;
import com.selvalor.readonly.models.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class UserBinder extends FunctionReference implements Function1 {
    UserBinder(UserProfileBinding userProfileBinding) {
        // Arity 1. The binding is the receiver that applyUser writes to.
        super(1, userProfileBinding);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object user) {
        // A non-User value throws ClassCastException. Unit marks the void result.
        applyUser((User) user);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getName() {
        return "setUser";
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(UserProfileBinding.class);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getSignature() {
        // JVM descriptor: one User argument, void return.
        return "setUser(Lcom/selvalor/readonly/models/User;)V";
    }

    /**
     * There is no null check, so a null user goes to setUser unchanged.
     */
    public final void applyUser(User user) {
        ((UserProfileBinding) this.receiver).setUser(user);
    }
}
