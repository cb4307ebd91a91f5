/*
 * Shows Unity Ads interstitial and rewarded placements through static methods like the other ad
 * networks. init registers a general listener, creates the show listener and initializes the SDK
 * with the application context. The ready flags turn true when the SDK reports a placement ready,
 * and both are cleared on any ad start, error, show failure or show completion. Only the
 * "virus_reward" placement reports to AdsManager: success when completed, failure when skipped or
 * when the show fails.
 */
package com.adsdk;

import android.util.Log;
import android.view.View;

import com.game.GameActivity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class Ads_unity {

    public static String TAG = AdsManager.TAG;

    private static GameActivity activity;

    /**
     * Set by onUnityAdsReady for "virus_Inter" only; any start, error or show completion clears
     * it.
     */
    public static boolean isUnityInerReady = false;
    public static boolean isUnityRewardReady = false;

    public static String deviceID = "9F8061416D7D6592F4FB2A0019D234B2";

    /**
     * When false, init is skipped, both getters return false and the show methods return false
     * without calling the SDK.
     */
    public static boolean isAdEnabled = true;

    public static View adView;


    public static UnityAdsListener unityAdsListener;
    public static UnityAdsShowListener unityAdsShowListener;

    public static boolean debugMode = false;

    //***************************************** 对外接口 ******************************************

    public static boolean getIntertistAdReady() {
        if ((isUnityInerReady && isAdEnabled))
            return true;
        else
            return false;
    }

    public static boolean getRewardAdReady() {

        if ((isUnityRewardReady && isAdEnabled))
            return true;
        else
            return false;

    }


    public static void init() {

        if (!isAdEnabled) {
            return;
        }

        activity = GameActivity.activity;

        // The general listener must be added before initialize so readiness callbacks are
        // received; the show listener is passed to each show call.
        unityAdsListener = new UnityAdsListener();
        UnityAds.addListener(unityAdsListener);
        unityAdsShowListener = new UnityAdsShowListener();

        UnityAds.initialize(activity.getApplicationContext(),"YOUR_UNITY_GAME_ID",false);

        Log.e(TAG, "unity init");
    }


    public static boolean showInterstitial() {
        if (!isAdEnabled) {
            return false;
        }

        // Shows without checking isUnityInerReady, so a true result means only that a show was
        // requested while enabled.
        UnityAds.show(activity, "virus_Inter", unityAdsShowListener);

        return true;
    }


    public static boolean VideoAdShow() {
        if (!isAdEnabled) {
            return false;
        }

        // The result comes later through the listeners as a call to AdsManager.onADSuccess or
        // onADFail, not through this return value.
        UnityAds.show(activity, "virus_reward", unityAdsShowListener);

        return true;
    }

    private static class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady (String zoneId) {
            Log.e(TAG, "isUnityInerReady & isUnityRewardReady = false");
            // These placement strings must match the ones passed to UnityAds.show, or the flags
            // never become true.
            if (zoneId.equals("virus_Inter")) {
                Log.e(TAG, "unity ad intertist " + zoneId + " loaded");
                isUnityInerReady = true;
            } else if (zoneId.equals("virus_reward")) {
                Log.e(TAG, "unity rewarded ad " + zoneId + " loaded");
                isUnityRewardReady = true;
            }
        }

        @Override
        public void onUnityAdsStart (String zoneId) {
            Log.e(TAG, "onUnityAdsStart :" + zoneId);
            // Starting any ad clears both flags, even the one for the placement that is not
            // showing.
            isUnityInerReady = false;
            isUnityRewardReady = false;
            Log.e(TAG, "isUnityInerReady & isUnityRewardReady = false");
        }

        @Override
        public void onUnityAdsFinish (String zoneId, UnityAds.FinishState result) {
            Log.e(TAG, "onUnityAdsFinish : " + zoneId);
            if (result == UnityAds.FinishState.COMPLETED) {
                Log.e(TAG, "unity ad zoneId = " + zoneId + " incentivizedPlacementId = " + zoneId);
                if (zoneId.equals("virus_reward")) {
                    AdsManager.onADSuccess();
                }
            } else if (result == UnityAds.FinishState.SKIPPED) {
                if (zoneId.equals("virus_reward")) {
                    AdsManager.onADFail();
                }
            }
        }

        @Override
        public void onUnityAdsError (UnityAds.UnityAdsError error, String message) {
            isUnityInerReady = false;
            isUnityRewardReady = false;
            Log.e(TAG, "isUnityInerReady & isUnityRewardReady = false");
            Log.e(TAG, "unity ad error :" + error + "-" + message);
        }
    }

    public static class UnityAdsShowListener implements IUnityAdsShowListener {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            // Both flags are cleared on any show failure; only a rewarded failure is reported to
            // AdsManager.
            isUnityInerReady = false;
            isUnityRewardReady = false;
            if (placementId.equals("virus_reward")) {
                AdsManager.onADFail();
            }
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.e(TAG, "UnityAdsShowListener : onUnityAdsShowStart + " + placementId);
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {

        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.e(TAG, "UnityAdsShowListener onUnityAdsShowComplete +" + placementId);
            isUnityInerReady = false;
            isUnityRewardReady = false;
            // Interstitial completions and skips only clear the flags; only the rewarded placement
            // reports its result.
            if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                Log.e(TAG, "unity ad zoneId = " + placementId + " rewardncentivizedPlacementId = " + placementId);
                if (placementId.equals("virus_reward")) {
                    AdsManager.onADSuccess();
                }
            } else if (state == UnityAds.UnityAdsShowCompletionState.SKIPPED) {
                if (placementId.equals("virus_reward")) {
                    AdsManager.onADFail();
                }
            }
        }
    }
}
