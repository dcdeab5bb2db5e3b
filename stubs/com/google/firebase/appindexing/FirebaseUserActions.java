// Stand-in for Firebase app indexing, which no registry here serves; an indexing service is not
// rebuilt. It logs what it is given.
package com.google.firebase.appindexing;

import android.util.Log;

public class FirebaseUserActions {
    private static final FirebaseUserActions instance = new FirebaseUserActions();

    public static FirebaseUserActions getInstance() {
        return instance;
    }

    public void start(Action action) {
        Log.d("FirebaseUserActions", "start " + action);
    }
}
