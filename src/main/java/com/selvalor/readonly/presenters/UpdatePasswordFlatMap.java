package com.selvalor.readonly.presenters;

import com.google.firebase.auth.FirebaseAuth;

import kotlin.Unit;

/**
 * Runs the password update only after reauthentication has emitted, as a new stream for the
 * signed-in user.
 */
final class UpdatePasswordFlatMap<T, R> implements j.a.z.f_2<h.c.a.c.h.h_2<Void>, j.a.f_2<? extends h.c.a.c.h.h_2<Void>>> {
    final String newPassword;

    UpdatePasswordFlatMap(String newPassword) {
        this.newPassword = newPassword;
    }

    @Override
    public j.a.f_2<? extends h.c.a.c.h.h_2<Void>> apply(h.c.a.c.h.h_2<Void> it) {
        return j.a.f_2.n(new j.a.h_2<h.c.a.c.h.h_2<Void>>() {
            @Override
            public final void a(j.a.g_2<h.c.a.c.h.h_2<Void>> emitter) {
                // The user is read again at update time; if there is none, or the update task is
                // null, the stream fails with a NullPointerException.
                com.google.firebase.auth.t user = FirebaseAuth.getInstance().d();
                if (user != null) {
                    h.c.a.c.h.h_2 task = user.a0(UpdatePasswordFlatMap.this.newPassword);
                    if (task != null) {
                        task.b(new UpdatePasswordListener(emitter));
                        if (task != null) {
                            return;
                        }
                    }
                }
                emitter.a(new NullPointerException("FirebaseUser is not exists"));
                Unit unit = Unit.INSTANCE;
            }
        }, j.a.a.BUFFER);
    }
}
