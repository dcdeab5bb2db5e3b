/*
 * Connects the game screens to Google Play Games leaderboards. onSignInButtonClicked launches the
 * sign-in screen, and onActivityResult passes a successful result to onConnected, which creates
 * the leaderboards client. A non-null client is what isGooglePlayConnected reports, and
 * onEnteredScore submits nothing until it is set. When turnOnSignIn has been called, onResume
 * retries a silent sign-in each time the screen comes back while not connected.
 */
package com.welnenor.namespace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;

/**
 * Base of the game screens: Play Games sign-in, score submission to the 7-colour (kind 1) and the
 * 5-colour (kind 2) leaderboard, and the leaderboards screen.
 */
public class PlayActivity extends Activity {
    /**
     * These request codes tell onActivityResult which started screen a result came from. Only
     * RC_SIGN_IN results are acted on.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_LEADERBOARD_UI = 9004;

    private GoogleSignInClient mGoogleSignInClient;
    // Set once a player is signed in; null means not connected.
    private LeaderboardsClient mLeaderboardsClient;
    /**
     * Set only through turnOnSignIn and turnOffSignIn, and read only in onResume.
     */
    private boolean mSignInOnResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoogleSignInClient = GoogleSignIn.getClient(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once the client exists, later resumes skip the silent sign-in.
        if (mSignInOnResume && !isGooglePlayConnected()) {
            onConnected(mGoogleSignInClient.silentSignIn());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed sign-in leaves the client null, so scores keep being dropped.
        if (requestCode == RC_SIGN_IN && resultCode == RESULT_OK) {
            onConnected(GoogleSignIn.getSignedInAccountFromIntent(data));
        }
    }

    private void onConnected(GoogleSignInAccount account) {
        // A null account leaves the state unchanged rather than clearing an existing client.
        if (account != null) {
            mLeaderboardsClient = Games.getLeaderboardsClient(this, account);
        }
    }

    public boolean isGooglePlayConnected() {
        return mLeaderboardsClient != null;
    }

    public void onEnteredScore(int kind, int score) {
        if (!isGooglePlayConnected()) return;
        // Only kind 1 selects the 7-colour board. Any other kind, including 0 or 7, goes to the
        // 5-colour board.
        int leaderboard = kind == 1 ? R.string.leaderboard_7_colours : R.string.leaderboard_5_colours;
        mLeaderboardsClient.submitScore(getString(leaderboard), score);
    }

    public void onSignInButtonClicked() {
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    public void onShowLeaderboardsRequested() {
        // Expects a connected player, because mLeaderboardsClient is set only by onConnected.
        startActivityForResult(mLeaderboardsClient.getAllLeaderboardsIntent(), RC_LEADERBOARD_UI);
    }

    // A player signed in on an earlier start: sign in silently on resume.
    public void turnOnSignIn() {
        mSignInOnResume = true;
    }

    public void turnOffSignIn() {
        mSignInOnResume = false;
    }
}
