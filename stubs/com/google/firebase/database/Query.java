// Stand-in for com.google.firebase.database.Query of the Firebase Realtime Database client,
// which is not served here: listens to one location of the in-memory tree kept by
// FirebaseDatabase. Listeners are called at once with the current state, then on each change.
package com.google.firebase.database;

import java.util.List;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener, null);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addListener(path, null, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.removeListener(listener);
    }

    /** Accepted for compatibility; all data is always held in memory. */
    public void keepSynced(boolean keepSynced) {
    }
}
