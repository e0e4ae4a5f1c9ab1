// Stand-in for com.google.firebase.database.DatabaseError of the Firebase Realtime Database
// client, which is not served here. The in-memory database never cancels a listener, so no
// error is raised by it; the type exists for the listeners' onCancelled.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
