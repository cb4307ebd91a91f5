/*
 * Drives ironSource interstitial and rewarded video ads through static methods that share two
 * retry counters and a reward flag. ISAdsInit must run first: it stores the activity, registers
 * both listeners and loads both ad types once initialization completes. After a failure, the
 * listeners schedule a reload with an exponential back-off and reset the counter when an ad
 * becomes ready. Interstitials are also reloaded after each close or failed show. Rewarded results
 * go to AdsManager, counted as success only when a reward was granted before the ad closed.
 */
package com.adsdk;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.game.GameActivity;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import java.util.concurrent.TimeUnit;

public class IronsourceAds {
    /**
     * Set in ISAdsInit and passed to onPause and onResume, so those need ISAdsInit to have run
     * first.
     */
    public static Activity activity;
    /**
     * Counts consecutive interstitial load failures since the last ready ad and sets the back-off
     * delay.
     */
    private static int retryAttempt;
    /**
     * The rewarded-video counterpart of retryAttempt, raised on show failures rather than load
     * failures.
     */
    private static int retryAttemptReward;
    /**
     * Set by onAdRewarded, then read and cleared in onAdClosed, so each shown ad starts out
     * unrewarded.
     */
    private static boolean isRewarded = false;

    public static boolean ISAdInterOnready() {
        return IronSource.isInterstitialReady();
    }

    public static boolean ISAdRewardOnready() {
        return IronSource.isRewardedVideoAvailable();
    }

    public static void ISAdsInit() {
        activity = GameActivity.activity;
        // 设置监听器
        setISInterListener();
        // Both listeners are registered before init, so the loads started in
        // onInitializationComplete report to them.
        setIsRewardistener();

        IronSource.shouldTrackNetworkState(activity, true);

        // SDK init
        IronSource.init(activity, Ads_adConfig.IronSource_KEY, new InitializationListener() {
            @Override
            public void onInitializationComplete() {
                Log.d(AdsManager.TAG, "ironSource SDK is initialized");
                LoadInterISAD();
                LoadRewardISAD();
            }
        });

        // initialize IronSource Ad Quality
        IronSourceAdQuality.getInstance().initialize(activity, Ads_adConfig.IronSource_KEY);
    }

    public static void setISInterListener() {
        IronSource.setLevelPlayInterstitialListener(new ISInterListener());
    }

    public static void LoadInterISAD() {
        IronSource.loadInterstitial();
    }


    public static void setIsRewardistener() {
        IronSource.setLevelPlayRewardedVideoListener(new ISRewardListener());
    }

    public static void LoadRewardISAD() {
        IronSource.loadRewardedVideo();
    }

    public static void ShowInterISAD() {
        IronSource.showInterstitial();
    }

    public static void ShowRewardISAD() {
        IronSource.showRewardedVideo();
    }

    public static void onPause() {
        IronSource.onPause(activity);
    }

    public static void onResume() {
        IronSource.onResume(activity);
    }

    public static class ISInterListener implements LevelPlayInterstitialListener {
        @Override
        public void onAdReady(AdInfo adInfo) {

            retryAttempt = 0;
            Log.d(AdsManager.TAG, "IS Inter onAdReady");
        }

        @Override
        public void onAdLoadFailed(IronSourceError ironSourceError) {
            Log.d(AdsManager.TAG, " IS Inter ad load failed = " + ironSourceError.getErrorMessage());
            retryAttempt++;
            // The delay is 2^min(6, attempts) seconds: 2 s after the first failure, 4 s after the
            // second, and capped at 64 s from the sixth failure on.
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
            // A Handler built without a Looper argument uses the looper of the thread running this
            // callback.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    LoadInterISAD();
                }
            }, delayMillis);


        }

        @Override
        public void onAdOpened(AdInfo adInfo) {

        }

        @Override
        public void onAdShowSucceeded(AdInfo adInfo) {

        }

        @Override
        public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
            // A failed show reloads at once, with no back-off and no call to AdsManager.
            LoadInterISAD();
        }

        @Override
        public void onAdClicked(AdInfo adInfo) {

        }

        @Override
        public void onAdClosed(AdInfo adInfo) {

            // Reloading on close keeps an interstitial loading for the next show.
            LoadInterISAD();
        }

    }

    public static class ISRewardListener implements LevelPlayRewardedVideoListener {
        @Override
        public void onAdAvailable(AdInfo adInfo) {

            retryAttemptReward = 0;
            Log.d(AdsManager.TAG, "IS Reward onAdAvailable");

        }

        @Override
        public void onAdUnavailable() {
            Log.d(AdsManager.TAG, "IS Reward onAdUnavailable");

        }

        @Override
        public void onAdOpened(AdInfo adInfo) {

        }

        @Override
        public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
            // A show failure both reports failure to AdsManager and schedules a reload with the
            // same 2^min(6, n) second back-off, for example 8 s on the third failure in a row.
            Log.d(AdsManager.TAG, "IS Reward ad load failed = " + ironSourceError.getErrorMessage());
            AdsManager.onADFail();
            retryAttemptReward++;
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttemptReward)));
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    LoadRewardISAD();
                }
            }, delayMillis);
        }

        @Override
        public void onAdClicked(Placement placement, AdInfo adInfo) {

        }

        @Override
        public void onAdRewarded(Placement placement, AdInfo adInfo) {
            isRewarded = true;
        }

        @Override
        public void onAdClosed(AdInfo adInfo) {


            // The ad counts as watched only if onAdRewarded fired before the close; a close
            // without a reward reports failure.
            if (isRewarded) {
                AdsManager.onADSuccess();
            } else {
                AdsManager.onADFail();
            }
            isRewarded = false;

        }
    }
}
