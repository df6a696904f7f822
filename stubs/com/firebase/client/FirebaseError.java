// Stand-in for the Firebase database client's error (stubs/: its server can't be had here).
package com.firebase.client;

public class FirebaseError {

    public static final int NETWORK_ERROR = -24;

    public final int code;
    public final String message;

    public FirebaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "FirebaseError: " + message;
    }
}
