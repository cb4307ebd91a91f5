/*
 * Logs Facebook app events through one static AppEventsLogger. logEventInit must run first: it
 * stores the context, starts the Facebook SDK, creates the logger and logs an opening event.
 * Callers then stage an event with init and emit it with Statistics, which chooses the event name
 * from event_index and event_P1.
 */
package com.talmetec;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

// Facebook 打點 统计
public class FacebookAnalytics {
    public static AppEventsLogger logger;
    public static Context context;
    public static int event_index;
    public static int event_P1;
    public static int event_P2;
    public static int event_P3;
    public static int event_P4;
    public static int event_P5;

    /**
     * Indexed by event_P1 in case 0 of Statistics. Valid indices are 0 to 19, and any other value
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String[] mode_name = {"mode0", "mode1", "mode2", "mode3", "mode4", "mode5", "mode6", "mode7", "mode8",
            "mode9", "mode10", "mode11", "mode12", "mode13", "mode14", "mode15", "mode16", "mode17", "mode18", "mode19",};


    /**
     * Indexed by event_P1 in case 1 of Statistics. Index 2, for example, logs "A_I_REVIVE".
     */
    public static String[] ad_name = {"0", "A_I_NONE", "A_I_REVIVE", "A_I_GOLDS_500", "A_I_DIAMONDS", "A_I_ITEMS",
            "A_I_ITEMS_SNAKE", "A_I_ITEMS_FRUIT", "A_I_ITEMS_PAIR", "A_I_SKINS", "A_I_REWARD_x2", "x", "x", "x", "x","x",};

    public static void fbAnaCreate() {
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
    }

    public static void init(int i_index, int p1, int p2, int p3, int p4, int p5) {
        event_index = i_index;
        event_P1 = p1;
        event_P2 = p2;
        event_P3 = p3;
        event_P4 = p4;
        event_P5 = p5;

    }

    public static void logEventInit(Context context) {
        FacebookAnalytics.context = context;
        fbAnaCreate();
        logger = AppEventsLogger.newLogger(FacebookAnalytics.context);
        logger.logEvent("Activity firstopen");

    }

    public static void logEvent(String event) {
        // Throws NullPointerException if logEventInit has not created the logger yet.
        logger.logEvent(event);
    }

    public static void Statistics() {
        Bundle params = new Bundle();
        // For example, after init(4, 7, 0, 0, 0, 0) this logs "bosslevel7". Indices outside 0 to 4
        // log nothing.
        switch (event_index) {
            case 0:
                params.putString("AdClick", "Ad Click");
                logger.logEvent(mode_name[event_P1]);
                break;
            case 1:
                logger.logEvent(ad_name[event_P1]);
                break;

            case 2:
                logger.logEvent("loginfacebook");
                break;
            case 3:
                logger.logEvent("sharedfacebook");
                break;
            case 4:
                logger.logEvent("bosslevel" + event_P1);
                break;

            default:
                break;
        }
    }
}
