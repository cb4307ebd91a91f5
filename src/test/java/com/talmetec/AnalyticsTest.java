/*
 * Robolectric tests for the Facebook and Firebase event logging. They start the game, step through
 * event indexes 0 to 5 with init and Statistics, and compare the messages captured under each
 * logger's tag in order.
 */
package com.talmetec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.GameActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * Returns every message logged under the tag, oldest first, from Robolectric's captured log.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void startGame() {
        Robolectric.buildActivity(GameActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void facebookEventsForIndexZeroToFourOnly() {
        startGame();
        for (int index = 0; index <= 5; index++) {
            FacebookAnalytics.init(index, 2, 0, 0, 0, 0);
            FacebookAnalytics.Statistics();
        }
        FacebookAnalytics.logEvent("level_up");
        // The first message comes from the init in startGame. Then indexes 0 to 4 give mode2,
        // A_I_REVIVE, loginfacebook, sharedfacebook and bosslevel2, where the 2 comes from the
        // second argument. Index 5 logs nothing, and the direct logEvent comes last.
        assertEquals(List.of("Activity firstopen", "mode2", "A_I_REVIVE", "loginfacebook", "sharedfacebook",
                "bosslevel2", "level_up"), logged("AppEventsLogger"));
    }

    @Test
    public void firebaseEventsForIndexZeroAndTwoToFourOnly() {
        startGame();
        for (int index = 0; index <= 5; index++) {
            FirebaseStatisticsNew.init(index, 7, 0, 0, 0, 0);
            FirebaseStatisticsNew.Statistics();
        }
        // Indexes 1 and 5 log nothing. Each message is the event name, then one parameter and its
        // value, and mode and boss level end with the 7 passed as the second argument.
        assertEquals(List.of("mode mode=mode7", "loginfacebook loginfacebook=loginfacebook",
                "sharedfacebook sharedfacebook=sharedfacebook", "bosslevel bosslevel=bosslevel7"),
                logged("FirebaseAnalytics"));
    }
}
