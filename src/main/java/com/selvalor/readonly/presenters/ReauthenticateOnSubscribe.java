package com.selvalor.readonly.presenters;

import com.google.firebase.auth.FirebaseAuth;

import kotlin.Unit;

/**
 * Reauthenticates the signed-in Firebase user with email and password when the stream is
 * subscribed.
 */
final class ReauthenticateOnSubscribe<T> implements j.a.h_2<h.c.a.c.h.h_2<Void>> {
    final String email;

    final String password;

    ReauthenticateOnSubscribe(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    public final void a(j.a.g_2<h.c.a.c.h.h_2<Void>> emitter) {
        // With no signed-in user the stream fails with a NullPointerException instead of emitting.
        com.google.firebase.auth.t user = FirebaseAuth.getInstance().d();
        if (user != null) {
            h.c.a.c.h.h_2 task = user.V(com.google.firebase.auth.g_2.a(this.email, this.password));
            task.b(new ReauthenticationListener(user, this, emitter));
            if (task != null) {
                return;
            }
        }
        emitter.a(new NullPointerException("FirebaseUser is not exists"));
        Unit unit = Unit.INSTANCE;
    }
}
