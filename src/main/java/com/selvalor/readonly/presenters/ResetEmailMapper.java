/*
 * Maps a finished reset-email task to the address it was sent to; the task itself is ignored.
 */
package com.selvalor.readonly.presenters;

import com.google.android.gms.tasks.Task;

import io.reactivex.functions.Function;

final class ResetEmailMapper<T, R> implements Function<Task<Void>, String>
{
    final String email;

    ResetEmailMapper(final String email) {
        this.email = email;
    }

    @Override
    public final String apply(final Task<Void> it) {
        return email;
    }
}
