/*
 * Starts the Facebook, Unity, ironSource and Vungle ad wrappers in that order. It also keeps the
 * result of the last rewarded video in one static field, which ad callbacks write and the game
 * polls; destroy only reaches Facebook.
 */
package com.adsdk;

public class AdsManager {

    public static String TAG = "AdsManager";

    /**
     * Outcome of the last rewarded video: 1 rewarded, 0 not rewarded, -1 before any.
     */
    public static int rewardedResult = -1;

    public static void init() {
        Ads_facebook.init();
        Ads_unity.init();
        IronsourceAds.ISAdsInit();
        Ads_vungle.init();
    }

    public static void destroy() {
        Ads_facebook.destroy();
    }

    public static void onADSuccess() {
        rewardedResult = 1;
    }

    public static void onADFail() {
        rewardedResult = 0;
    }

    // a rewarded video has completed and not yet closed
    public static boolean isAdInprogress() {
        // Only the Facebook wrapper's flag is read, so a rewarded video from another network
        // doesn't show up here.
        return Ads_facebook.isAdRewarded;
    }
}
