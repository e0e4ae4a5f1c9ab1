/*
 * On every subscription, asks FirebaseAuth to send a password reset email to the stored address.
 * It then attaches a ResetEmailCompleteListener, so the outcome reaches that subscriber's emitter
 * as either an item or an error.
 */
package com.selvalor.readonly.presenters;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

final class ResetEmailOnSubscribe<T> implements FlowableOnSubscribe<Task<Void>>
{
    final String email;

    ResetEmailOnSubscribe(final String email) {
        this.email = email;
    }

    @Override
    public final void subscribe(FlowableEmitter<Task<Void>> emitter) {
        FirebaseAuth.getInstance()
                .sendPasswordResetEmail(email)
                .addOnCompleteListener(new ResetEmailCompleteListener<>(emitter));
    }
}
