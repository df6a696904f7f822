// Stand-in for the Firebase database client's listener (stubs/: its server can't be had here).
package com.firebase.client;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(FirebaseError firebaseError);
}
