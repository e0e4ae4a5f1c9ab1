/*
 * Lets the presenter pass CurrentUser.refresh to code that expects a Kotlin Function1.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.CurrentUser;
import com.selvalor.readonly.models.User;

/**
 * Bound function reference: calling it forwards a non-null User to the held CurrentUser's refresh;
 * getName, getOwner and getSignature describe that target.
 */
final class RefreshFunction extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {

    RefreshFunction(CurrentUser currentUser) {
        // Arity 1, with the CurrentUser stored as the bound receiver that refresh later casts
        // back.
        super(1, currentUser);
    }

    @Override
    public final String getName() {
        return "refresh";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CurrentUser.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor of the target: one User argument and a void return.
        return "refresh(Lcom/selvalor/readonly/models/User;)V";
    }

    @Override
    public Object invoke(Object user) {
        // The target returns nothing, so invoke reports Kotlin Unit as the function's result.
        refresh((User) user);
        return kotlin.Unit.INSTANCE;
    }

    public final void refresh(User user) {
        // A null user throws here, before CurrentUser is reached.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(user, "user");
        ((CurrentUser) this.receiver).refresh(user);
    }
}
