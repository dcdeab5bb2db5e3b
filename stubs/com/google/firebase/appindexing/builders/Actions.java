// Stand-in for Firebase app indexing, which no registry here serves; an indexing service is not rebuilt.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

public class Actions {
    public static Action newView(String name, String url) {
        return new Action("ViewAction", name, url);
    }
}
