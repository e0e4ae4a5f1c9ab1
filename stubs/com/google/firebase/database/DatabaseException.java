// Stand-in for com.google.firebase.database.DatabaseException of the Firebase Realtime Database
// client, which is not served here: the unchecked exception a DatabaseError turns into.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    DatabaseException(String message) {
        super(message);
    }
}
