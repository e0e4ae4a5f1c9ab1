package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.CurrentUser;
import com.selvalor.readonly.models.User;

/**
 * Bound function reference: calling it forwards a non-null User to the held CurrentUser's refresh;
 * getName, getOwner and getSignature describe that target.
 */
final class RefreshFunction extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {

    RefreshFunction(CurrentUser $receiver) {
        super(1, $receiver);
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
        return "refresh(Lcom/selvalor/readonly/models/User;)V";
    }

    @Override
    public Object invoke(Object o1) {
        refresh2((User) o1);
        return kotlin.Unit.INSTANCE;
    }

    public final void refresh2(User p1) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(p1, "p1");
        ((CurrentUser) this.receiver).refresh(p1);
    }
}
