/*
 * Follows a successful reauthentication with a password change. For each incoming reauthentication
 * task, apply returns a new flowable; when subscribed, that flowable asks the signed-in Firebase
 * user to switch to the stored new password and passes the outcome to UpdatePasswordListener. The
 * incoming task only triggers this step, and its contents are not read. With no signed-in Firebase
 * user, the flowable errors with a NullPointerException. BUFFER holds the emitted task until
 * downstream requests it.
 */
package com.selvalor.readonly.presenters;

import com.google.firebase.auth.FirebaseAuth;

final class UpdatePasswordFlatMap<T, R> implements io.reactivex.functions.Function<com.google.android.gms.tasks.Task<Void>, io.reactivex.Flowable<? extends com.google.android.gms.tasks.Task<Void>>> {
    final String newPassword;

    UpdatePasswordFlatMap(String newPassword) {
        this.newPassword = newPassword;
    }

    @Override
    public io.reactivex.Flowable<? extends com.google.android.gms.tasks.Task<Void>> apply(com.google.android.gms.tasks.Task<Void> it) {
        return io.reactivex.Flowable.create(new io.reactivex.FlowableOnSubscribe<com.google.android.gms.tasks.Task<Void>>() {
            @Override
            public final void subscribe(io.reactivex.FlowableEmitter<com.google.android.gms.tasks.Task<Void>> emitter) {
                // The Firebase user is read when the update flowable is subscribed, which happens
                // only after reauthentication has emitted.
                com.google.firebase.auth.FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                if (user != null) {
                    com.google.android.gms.tasks.Task task = user.updatePassword(UpdatePasswordFlatMap.this.newPassword);
                    if (task != null) {
                        task.addOnCompleteListener(new UpdatePasswordListener(emitter));
                        if (task != null) {
                            return;
                        }
                    }
                }
                emitter.onError(new NullPointerException("FirebaseUser is not exists"));
            }
        }, io.reactivex.BackpressureStrategy.BUFFER);
    }
}
