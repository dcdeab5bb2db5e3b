// Stand-in for Google sign-in (play-services-auth), which no registry here serves; a sign-in
// service is not rebuilt. It signs in the one local player.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

public class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity) {
        return new GoogleSignInClient();
    }

    // The sign-in screen's result; no result data means no player signed in.
    public static GoogleSignInAccount getSignedInAccountFromIntent(Intent data) {
        return data == null ? null : new GoogleSignInAccount();
    }
}
