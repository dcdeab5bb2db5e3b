// Stand-in for Firebase app indexing, which no registry here serves; an indexing service is not
// rebuilt. It logs what it is given.
package com.google.firebase.appindexing;

import android.util.Log;

public class FirebaseAppIndex {
    private static final FirebaseAppIndex instance = new FirebaseAppIndex();

    public static FirebaseAppIndex getInstance() {
        return instance;
    }

    public void update(Indexable... indexables) {
        Log.d("FirebaseAppIndex", "update " + indexables.length);
    }
}
