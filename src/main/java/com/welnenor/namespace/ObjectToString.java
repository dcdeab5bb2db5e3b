/*
 * Turns a Serializable object into a Base64 string with Java serialization and back, so that game
 * and highscore objects can be stored as preference strings.
 */
package com.welnenor.namespace;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

class ObjectToString {


    static String toString( Serializable o ) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream( baos );
        oos.writeObject( o );
        oos.close();
        // DEFAULT inserts line breaks, and decoding with the same flag accepts them.
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /** Read the object from Base64 string. */
    static Object fromString( String s ) throws IOException ,
            ClassNotFoundException {
        // Malformed Base64 throws IllegalArgumentException, which is not among the declared
        // exceptions.
        byte [] data = Base64.decode( s, Base64.DEFAULT );
        ObjectInputStream ois = new ObjectInputStream(
                new ByteArrayInputStream(  data ) );
        Object o  = ois.readObject();
        ois.close();
        return o;
    }
}
