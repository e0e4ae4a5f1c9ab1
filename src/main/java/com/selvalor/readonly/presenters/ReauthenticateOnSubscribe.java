/*
 * Starts reauthenticating the signed-in Firebase user with an email-and-password credential when
 * subscribed. The finished task goes to ReauthenticationListener, which emits it or signals an
 * error. When Firebase has no signed-in user, the emitter receives a NullPointerException instead.
 */
package com.selvalor.readonly.presenters;

import com.google.firebase.auth.FirebaseAuth;

final class ReauthenticateOnSubscribe<T> implements io.reactivex.FlowableOnSubscribe<com.google.android.gms.tasks.Task<Void>> {
    final String email;

    final String password;

    ReauthenticateOnSubscribe(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    public final void subscribe(io.reactivex.FlowableEmitter<com.google.android.gms.tasks.Task<Void>> emitter) {
        // The Firebase user is looked up at subscription time, so every subscription checks the
        // sign-in state as it stands then.
        com.google.firebase.auth.FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            com.google.android.gms.tasks.Task task = user.reauthenticate(com.google.firebase.auth.EmailAuthProvider.getCredential(this.email, this.password));
            // The emitter is passed along so that the asynchronous result reaches the stream once
            // the task finishes.
            task.addOnCompleteListener(new ReauthenticationListener(user, this, emitter));
            if (task != null) {
                return;
            }
        }
        emitter.onError(new NullPointerException("FirebaseUser is not exists"));
    }
}
