// Firebase Realtime Database replacement (see FirebaseDatabase).
package com.google.firebase.database;

public class DatabaseError {
    private final Exception reason;

    DatabaseError(Exception reason) {
        this.reason = reason;
    }

    /**
     * Gives the read's own exception, while Firebase returns a DatabaseException.
     */
    public Exception toException() {
        return reason;
    }
}
