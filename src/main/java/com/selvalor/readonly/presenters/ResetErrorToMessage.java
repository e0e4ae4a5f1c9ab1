/*
 * Maps any throwable to the same string resource id, the reset-email error message, whatever the
 * cause. INSTANCE is the shared copy that ResetPasswordPresenter uses.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.R;

import io.reactivex.functions.Function;

final class ResetErrorToMessage<T, R> implements Function<Throwable, Integer>
{
    static final ResetErrorToMessage<Throwable, Integer> INSTANCE = new ResetErrorToMessage<>();

    public final int toMessageId(Throwable it) {
        return com.selvalor.readonly.R.string.message_reset_email_error;
    }

    @Override
    public final Integer apply(Throwable it) {
        return toMessageId(it);
    }
}
