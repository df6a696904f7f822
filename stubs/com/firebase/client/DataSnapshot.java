// Stand-in for the Firebase database client's snapshot (stubs/: its server can't be had here).
package com.firebase.client;

public class DataSnapshot {

    public final Object value;

    public DataSnapshot(Object value) {
        this.value = value;
    }

    /** The value as the given type; a ClassCastException when it is not one. */
    public <T> T getValue(Class<T> type) {
        // Only casts, unlike Firebase, which maps the data onto the given class.
        return type.cast(value);
    }
}
