/*
 * Keeps the same static interface as the other ad networks but does nothing: it is disabled by
 * default, init returns at once, interstitials are never ready or shown, and rewarded readiness
 * only reflects a flag that nothing here sets.
 */
package com.adsdk;

import android.view.View;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Ads_vungle {

    public static String TAG = AdsManager.TAG;

    private static Cocos2dxActivity activity;

    public static boolean isIntertistReady_vungle = false;
    public static boolean isRewardReady_vungle = false;

    public static boolean isAdEnabled = false;

    public static View adView;

    public static boolean getIntertistAdReady() {
        return false;
    }

    public static boolean getRewardAdReady() {
        return isRewardReady_vungle;
    }


    public static void init() {

        if (!isAdEnabled) {
            return;
        }
    }


    private static void checkInitStatus(Throwable throwable) {

    }

    public static boolean showInterstitial() {
        return false;
    }


    public static void VideoAdShow() {

    }
}
