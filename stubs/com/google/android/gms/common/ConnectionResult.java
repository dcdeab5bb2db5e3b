// Stand-in for Google Play services, which no registry here serves as a jar.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
