// Stand-in for com.google.firebase.database.ValueEventListener of the Firebase Realtime Database
// client, which is not served here: receives the whole value at a location on every change.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
