// Stand-in for Google sign-in (play-services-auth), which no registry here serves; a sign-in
// service is not rebuilt.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    // The local player is always signed in silently.
    public GoogleSignInAccount silentSignIn() {
        return new GoogleSignInAccount();
    }
}
