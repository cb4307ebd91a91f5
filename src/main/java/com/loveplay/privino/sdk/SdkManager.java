/*
 * Starts the ad, analytics and login SDKs once the game activity exists, and forwards pause and
 * resume to the ironSource and Facebook ads. It also shows the exit dialog and records purchase,
 * login and share results in static ints that SDK callbacks write and the game polls. sdk_init
 * must run after GameActivity.activity is set, because it captures that activity as the shared
 * context.
 */
package com.loveplay.privino.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import com.adsdk.AdsManager;
import com.adsdk.Ads_facebook;
import com.adsdk.IronsourceAds;
import com.game.GameActivity;
import com.talmetec.FBLogin;
import com.talmetec.FacebookAnalytics;
import com.talmetec.FirebaseStatisticsNew;

/**
 * The bridge between the game and its SDKs. Each outcome is kept for the game to read: 1 success,
 * 0 failure, -1 before any.
 */
public class SdkManager {
    /**
     * Null until sdk_init copies GameActivity.activity into it.
     */
    public static Context context;

    /**
     * Written only by the callbacks below; the tests reset these to -1 before each case, since
     * statics outlive one test.
     */
    public static int purchaseResult = -1;
    public static int loginResult = -1;
    public static int sharedResult = -1;

    public static void sdk_init() {
        // Set first, because the analytics init on the next lines takes this context.
        context = GameActivity.activity;
        AdsManager.init();
        FacebookAnalytics.logEventInit(context);
        FirebaseStatisticsNew.FirebaseInit();
        FBLogin.FBLoginInit();
    }

    public static void pause() {
        IronsourceAds.onPause();
        Ads_facebook.pause();
    }

    public static void resume() {
        IronsourceAds.onResume();
        Ads_facebook.resume();
    }

    public static void exitGameDialog() {
        // Dialogs must be built on the UI thread, so the builder is posted there, and any thread
        // may call this method.
        GameActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(GameActivity.activity)
                        .setMessage("Leave the game?")
                        .setPositiveButton("Leave", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Leave finishes the activity, while Stay only dismisses the
                                // dialog and leaves the game running.
                                GameActivity.activity.finish();
                            }
                        })
                        .setNegativeButton("Stay", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }

    public static void onSuccess() {
        purchaseResult = 1;
    }

    public static void onFailure() {
        purchaseResult = 0;
    }

    public static void onLoginSuccess() {
        loginResult = 1;
    }

    public static void onLoginFailure() {
        loginResult = 0;
    }

    public static void onSharedSuccess() {
        sharedResult = 1;
    }

    public static void onSharedFailure() {
        sharedResult = 0;
    }

    // Huawei devices have no Google Play billing
    public static boolean isHuaweiUI() {
        // The comparison ignores case against Build.MANUFACTURER; GoogleBillingTest shows that a
        // match makes initBilling create no billing client.
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
