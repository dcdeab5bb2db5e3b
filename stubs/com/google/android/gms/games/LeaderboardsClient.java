// Stand-in for Play Games (play-services-games), which no registry here serves; a leaderboard
// service is not rebuilt. It keeps the best score submitted to each leaderboard id, and the
// leaderboards screen's intent carries them as extras.
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;

public class LeaderboardsClient {
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

    private final HashMap<String, Long> best = new HashMap<String, Long>();

    public void submitScore(String leaderboardId, long score) {
        Long old = best.get(leaderboardId);
        if (old == null || score > old) best.put(leaderboardId, score);
    }

    public Intent getAllLeaderboardsIntent() {
        Intent intent = new Intent(ACTION_SHOW_LEADERBOARDS);
        for (String id : best.keySet()) intent.putExtra(id, best.get(id).longValue());
        return intent;
    }
}
