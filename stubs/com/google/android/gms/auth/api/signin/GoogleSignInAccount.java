// Stand-in for Google sign-in (play-services-auth), which no registry here serves; a sign-in
// service is not rebuilt. The one local player.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
