package com.selvalor.readonly.presenters;

/**
 * Turns the reauthentication task result into a stream value or an error.
 */
final class ReauthenticationListener<TResult> implements h.c.a.c.h.c<Void> {
    final j.a.g_2 emitter;

    ReauthenticationListener(com.google.firebase.auth.t user, ReauthenticateOnSubscribe source, j.a.g_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void a(h.c.a.c.h.h_2<Void> task) {
        if (task.q()) {
            this.emitter.e(task);
        } else {
            // A failed task becomes an IllegalStateException wrapping the task's exception.
            this.emitter.a(new IllegalStateException(task.l()));
        }
    }
}
