package com.selvalor.readonly.presenters;

/**
 * Turns the update task result into a stream value, or into an IllegalStateException on failure.
 */
final class UpdatePasswordListener<TResult> implements h.c.a.c.h.c<Void> {
    final j.a.g_2 emitter;

    UpdatePasswordListener(j.a.g_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void a(h.c.a.c.h.h_2<Void> task) {
        if (task.q()) {
            this.emitter.e(task);
        } else {
            this.emitter.a(new IllegalStateException(task.l()));
        }
    }
}
