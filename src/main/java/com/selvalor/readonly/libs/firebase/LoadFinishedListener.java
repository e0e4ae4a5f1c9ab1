package com.selvalor.readonly.libs.firebase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.FlowableEmitter;

import kotlin.TuplesKt;

/**
 * Emits FINISHED once the boards or links snapshot has loaded, and fails the stream if the read
 * is cancelled.
 */
public final class LoadFinishedListener implements ValueEventListener {
   /**
    * Shared with the Flowable that registered this listener.
    */
   final FlowableEmitter emitter;

   /**
    * Emits FINISHED on every data change while registered; the snapshot itself is never read.
    */
   @Override
   public void onDataChange(DataSnapshot dataSnapshot) {
      // The board or link is null; subscribers must check for FINISHED before using the second
      // value.
      this.emitter.onNext(TuplesKt.to(ChangeType.FINISHED, null));
   }

   @Override
   public void onCancelled(DatabaseError databaseError) {
      // The error ends the stream, and nothing is emitted after it.
      this.emitter.onError(databaseError.toException());
   }

   LoadFinishedListener(FlowableEmitter emitter) {
      this.emitter = emitter;
   }
}
