/*
 * Turns the finished password-update task into a stream event. Success emits the task, which
 * completes the presenter's completionSubject. Failure errors with an IllegalStateException
 * wrapping the cause.
 */
package com.selvalor.readonly.presenters;

final class UpdatePasswordListener<TResult> implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    final io.reactivex.FlowableEmitter emitter;

    UpdatePasswordListener(io.reactivex.FlowableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        if (task.isSuccessful()) {
            this.emitter.onNext(task);
        } else {
            this.emitter.onError(new IllegalStateException(task.getException()));
        }
    }
}
