/*
 * Bridges a Play Services Task completion into a Flowable emitter. A successful task is emitted as
 * the next item. A failed task becomes an error: its exception is wrapped in an
 * IllegalStateException.
 */
package com.selvalor.readonly.presenters;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.FlowableEmitter;

final class ResetEmailCompleteListener<TResult> implements OnCompleteListener<Void>
{
    final FlowableEmitter<Task<Void>> emitter;

    ResetEmailCompleteListener(final FlowableEmitter<Task<Void>> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onComplete(Task<Void> it) {
        if (it.isSuccessful())
            emitter.onNext(it);
        else emitter.onError(new IllegalStateException(it.getException()));
    }
}
