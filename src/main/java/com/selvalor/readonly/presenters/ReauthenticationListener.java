/*
 * Bridges a finished reauthentication task into the Rx stream. Success emits the task itself,
 * which the update step then switches on. Failure ends the stream with an IllegalStateException
 * wrapping the task's exception.
 */
package com.selvalor.readonly.presenters;

final class ReauthenticationListener<TResult> implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    final io.reactivex.FlowableEmitter emitter;

    ReauthenticationListener(com.google.firebase.auth.FirebaseUser user, ReauthenticateOnSubscribe source, io.reactivex.FlowableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        if (task.isSuccessful()) {
            this.emitter.onNext(task);
        } else {
            // Wrapping keeps the task's exception available as the cause of the error that reaches
            // subscribers.
            this.emitter.onError(new IllegalStateException(task.getException()));
        }
    }
}
