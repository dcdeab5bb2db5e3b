/*
 * Checks AdmobHelper's interstitial pacing through its log output, under Robolectric's paused main
 * looper. Time is advanced with idleFor instead of real waiting, so the helper's intervals and
 * reset window pass instantly.
 */
package com.welnenor.namespace;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

// Instrumented, so that AdmobHelper's clock follows the looper's.
@Config(instrumentedPackages = "com.welnenor.namespace")
@RunWith(RobolectricTestRunner.class)
public class AdmobHelperTest {

    @Test
    public void everyThirdLoadedRequestShowsTwiceThenTheCapHolds() {
        AdmobHelper admob = new AdmobHelper(RuntimeEnvironment.getApplication(), "app", "banner", "full");
        List<Integer> shown = new ArrayList<Integer>();
        // Nine requests, 30 seconds apart.
        for (int request = 1; request <= 9; request++) {
            ShadowLog.clear();
            admob.addFullscreenAdWithInterval();
            List<String> said = new ArrayList<String>();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdmobHelper.MY_LOG_TAG)) said.add(item.msg);
            // A request counts as shown when the helper logs the interstitial as ready and does
            // not log a skipped display.
            if (said.contains("interstitial is ready") && !said.contains("interstitial skip display")) shown.add(request);
            // Past the interval that follows a shown ad.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        }
        // Requests 3 and 6 show an ad and request 9 does not: after two shown ads the cap holds.
        assertEquals(List.of(3, 6), shown);

        // Half an hour after the last counted request the counter starts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        ShadowLog.clear();
        admob.addFullscreenAdWithInterval();
        // The reset message is the third log line of this request, at index 2.
        assertEquals("fullscreenCounter reset", ShadowLog.getLogsForTag(AdmobHelper.MY_LOG_TAG).get(2).msg);
    }
}
