// Stand-in for Firebase app indexing, which no registry here serves; an indexing service is not rebuilt.
package com.google.firebase.appindexing;

public interface Indexable {
}
