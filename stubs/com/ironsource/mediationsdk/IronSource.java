// Stand-in for IronSource's mediation SDK (an ad service, not rebuilt here). Every answer comes on
// the main looper. init completes at once; after it, each load gives a ready ad; before it, a load
// fails. Showing a ready ad opens it, rewards it (rewarded video) and closes it; a shown ad is no
// longer ready; showing what isn't ready fails.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public class IronSource {
    private static boolean initialized = false;
    private static boolean interstitialReady = false;
    private static boolean rewardedVideoAvailable = false;
    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoListener rewardedVideoListener;

    private static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    /**
     * Ignored here; IronSource uses it to follow connectivity changes.
     */
    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void init(Activity activity, String appKey, InitializationListener listener) {
        answer(() -> {
            initialized = true;
            listener.onInitializationComplete();
        });
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void loadInterstitial() {
        answer(() -> {
            if (initialized) {
                interstitialReady = true;
                interstitialListener.onAdReady(new AdInfo());
            } else {
                interstitialListener.onAdLoadFailed(new IronSourceError("IronSource is not initialized"));
            }
        });
    }

    public static void loadRewardedVideo() {
        answer(() -> {
            if (initialized) {
                rewardedVideoAvailable = true;
                rewardedVideoListener.onAdAvailable(new AdInfo());
            } else {
                rewardedVideoListener.onAdUnavailable();
            }
        });
    }

    public static void showInterstitial() {
        answer(() -> {
            if (!interstitialReady) {
                interstitialListener.onAdShowFailed(new IronSourceError("No interstitial ready"), null);
                return;
            }
            interstitialReady = false;
            AdInfo adInfo = new AdInfo();
            interstitialListener.onAdOpened(adInfo);
            interstitialListener.onAdShowSucceeded(adInfo);
            interstitialListener.onAdClosed(adInfo);
        });
    }

    public static void showRewardedVideo() {
        answer(() -> {
            if (!rewardedVideoAvailable) {
                rewardedVideoListener.onAdShowFailed(new IronSourceError("No rewarded video available"), null);
                return;
            }
            rewardedVideoAvailable = false;
            AdInfo adInfo = new AdInfo();
            rewardedVideoListener.onAdOpened(adInfo);
            // Here onAdRewarded always falls between opened and closed and gets an empty
            // Placement; IronSource may send it after onAdClosed, with the placement's reward name
            // and amount.
            rewardedVideoListener.onAdRewarded(new Placement(), adInfo);
            rewardedVideoListener.onAdClosed(adInfo);
        });
    }

    /**
     * Empty here, as is onResume; IronSource uses both to follow the activity's lifecycle.
     */
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
