/*
 * Wraps Facebook Audience Network banner, interstitial and rewarded video ads behind static
 * methods and static flags that the ad manager polls. init captures the game activity, copies the
 * configured unit IDs into lists, initializes the SDK and, ten seconds later, starts the first
 * interstitial and rewarded loads. Listener callbacks set the ready flags when a load succeeds,
 * and when an interstitial or rewarded video closes they clear the flag and start the next load,
 * which takes the next unit ID in order. Failed banner loads are retried with growing delays up to
 * a count limit. init must run before any load or show, because activity and the ID lists are only
 * set there.
 */
package com.adsdk;

import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdExperienceType;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.game.GameActivity;

import java.util.ArrayList;
import java.util.EnumSet;

public class Ads_facebook {

    /**
     * Shares the manager's log tag so all networks log under one filter.
     */
    public static String TAG = AdsManager.TAG;

    private static GameActivity activity;

    public static boolean isBannerLoaded = false;
    /**
     * Set by InterLuisterner.onAdLoaded or by polling in getIntertistAdReady; cleared only by the
     * dismiss and error callbacks.
     */
    public static boolean isIntertistReady_facebook = false;
    public static boolean isRewardReady_facebook = false;
    public static boolean isNativeAdReady_facebook = false;

    /**
     * Master switch: when false, init returns at once, every readiness getter returns false and
     * the show methods do nothing.
     */
    public static boolean isAdEnabled = true;

    /**
     * Set by destroy; FBADLister.onError checks it so no banner retry is scheduled after the
     * activity is gone.
     */
    public static boolean isGameDestroyed = false;

    /**
     * Set only by onRewardedVideoCompleted; read and reset to false when the video closes to
     * choose between success and failure.
     */
    public static boolean isAdRewarded = false;

    /**
     * 广告实例
     */
    private static InterstitialAd interstitial;
    public static int interLoadFailedTimes = 1;
    public static int interDTimes = 1;

    public static AdView adView;
    /**
     * Starts at 1, is incremented on each banner error before the retry decision, and is reset to
     * 1 on a successful load.
     */
    public static int bannerLoadFailedTimes = 1;
    public static int bannerDTimes = 1;

    private static RewardedVideoAd rewardedVideoAd;

    public static int videoLoadFailedTimes = 1;
    public static int videoDtimes = 1;

    public static boolean getBannerAdReady() {
        if ((isBannerLoaded && isAdEnabled))
            return true;
        else
            return false;
    }

    public static boolean getIntertistAdReady() {
        // Polling the SDK lets the flag turn true even if the load callback was not seen; this
        // check can only set the flag, never clear it.
        if (interstitial != null && interstitial.isAdLoaded() && !interstitial.isAdInvalidated()) {
            isIntertistReady_facebook = true;
        }

        if ((isIntertistReady_facebook && isAdEnabled))
            return true;
        else
            return false;
    }

    public static boolean getRewardAdReady() {

        // Same polling as for interstitials, but with no invalidation check.
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
            isRewardReady_facebook = true;
        }
        if ((isRewardReady_facebook && isAdEnabled))
            return true;
        else
            return false;
    }

    public static boolean getNativeAdReady() {
        if ((isNativeAdReady_facebook && isAdEnabled))
            return true;
        else
            return false;
    }


    public static void init() {
        if (!isAdEnabled) {
            return;
        }
        // Loads, shows and the banner all use this activity, so nothing else works until init has
        // run.
        activity = GameActivity.activity;

        //初始化广告位id数组
        initADuint();

        //初始化facebook广告功能
        AudienceNetworkAds.initialize(activity);
        // The no-argument Handler posts to the calling thread's Looper; the first interstitial and
        // rewarded loads wait 10 s (1000 * 10 ms). The banner is not loaded here; initBanner does
        // that separately.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "facebook init start");
                        loadInterstitialAd();
                        VideoAdInit();
                    }
                },
                1000 * 10);

    }

    public static void initBanner() {
        loadBanner();
    }

    public static void loadBanner() {
        // The view is created and added to the activity once, at the bottom centre with
        // wrap-content size; retries from FBADLister reuse it and only reload.
        if (adView == null) {
            try {

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                //初始化 loadbanner 高度为 50dip
                adView = new AdView(activity, Ads_adConfig.bannerID_facebook, AdSize.BANNER_HEIGHT_50);
                activity.addContentView(adView, layoutParams);

            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }

        }
        adView.loadAd();

        // Attaching FBADLister through the load config is what drives the ready flag and the retry
        // schedule.
        AdView.AdViewLoadConfig adViewLoadConfig = adView.buildLoadAdConfig().withAdListener(new FBADLister()).build();

        adView.loadAd(adViewLoadConfig);


        //设置颜色
        adView.setBackgroundColor(0x00FFFFFF);
        //设置透明度
        adView.setAlpha(1);
        //default:not show
        adView.setVisibility(View.GONE);

    }

    public static void destroy() {//activity销毁时调用

        if (adView != null) {
            adView.destroy();
        }
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }

        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        // Banner retries that are already posted still run, but a later failure will not schedule
        // another one once this flag is set.
        isGameDestroyed = true;
    }

    public static void pause() {//游戏暂停时调用

    }

    public static void resume() {//游戏继续时调用

    }


    public static void showBanner() {
        if (activity == null) {
            return;
        }
        // The visibility change is posted to the UI thread because Android views may only be
        // changed there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (adView != null) {
                    //设置颜色
                    adView.setBackgroundColor(0x00FFFFFF);
                    //设置透明度
                    adView.setAlpha(1);
                    adView.setVisibility(View.VISIBLE);
                    Log.i(TAG, "facebook.banner is showing");
                }

            }
        });
    }

    public static void hideBanner() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }
            }
        });
    }

    public static int interAdIndex = 0;
    public static int videoAdIndex = 0;

    public static ArrayList<String> interAd;
    public static ArrayList<String> videoAd;

    /**
     * Resets both indexes to 0 so the first load uses the first configured ID. If a config array
     * is empty, getCurAdUnit for that type throws IndexOutOfBoundsException.
     */
    public static void initADuint() {
        interAdIndex = 0;
        videoAdIndex = 0;

        interAd = new ArrayList<String>();
        videoAd = new ArrayList<String>();

        interAd.clear();
        videoAd.clear();


        for (int j = 0; j < Ads_adConfig.interstitialID_facebook.length; j++) {
            interAd.add(Ads_adConfig.interstitialID_facebook[j]);
        }

        for (int j = 0; j < Ads_adConfig.rewardedID_facebook.length; j++) {
            videoAd.add(Ads_adConfig.rewardedID_facebook[j]);
        }

    }

    /**
     * Type 0 selects the interstitial list and type 1 the rewarded list; any other value returns
     * an empty string.
     */
    public static String getCurAdUnit(int type) {

        if (type == 0) {
            return interAd.get(interAdIndex);
        } else if (type == 1) {
            return videoAd.get(videoAdIndex);
        }
        return "";
    }

    public static void loadInterstitialAd() {
        if (interstitial != null) {
            // The previous instance is destroyed first so only one interstitial object is live.
            interstitial.destroy();
        }

        interstitial = new InterstitialAd(activity, getCurAdUnit(0));
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterLuisterner();
        InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig = interstitial.buildLoadAdConfig().withAdListener(interstitialAdListener)
                .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
                .withRewardData(new RewardData(Ads_adConfig.your_user_id, Ads_adConfig.your_reward, 10))
                .build();
        interstitial.loadAd(interstitialLoadAdConfig);

        // Every load, reloads included, moves to the next ID, and the index stays on the last one.
        // With three IDs, successive loads use indexes 0, 1, 2, 2, 2.
        interAdIndex++;
        if (interAdIndex >= Ads_adConfig.interstitialID_facebook.length) {
            interAdIndex = Ads_adConfig.interstitialID_facebook.length - 1;
        }
    }


    public static boolean showInterstitial() {
        if (!isAdEnabled) return false;

        // Same check as getIntertistAdReady, but without the flag. It returns true only when show
        // was actually called.
        if (interstitial != null && interstitial.isAdLoaded() && !interstitial.isAdInvalidated()) {
            Log.e(TAG, "facebook Interstitial is showing");
            interstitial.show();
            return true;
        } else {
            return false;
        }
    }

    public static void VideoAdInit() {
        ViedoAdLoad();
    }

    /**
     * Follows the same pattern as loadInterstitialAd: destroy, create with the current unit ID,
     * load with FBRewardListerner, then advance the index.
     */
    public static void ViedoAdLoad() {

        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        // Create the reward video ad
        rewardedVideoAd = new RewardedVideoAd(activity, getCurAdUnit(1));
        RewardedVideoAdListener rewardedVideoAdListener = new FBRewardListerner();
        RewardedVideoAd.RewardedVideoLoadAdConfig fullscreenLoadAdConfig = rewardedVideoAd.buildLoadAdConfig()
                .withAdListener(rewardedVideoAdListener)
                .withFailOnCacheFailureEnabled(true)
                .withRewardData(new RewardData(Ads_adConfig.your_user_id, Ads_adConfig.your_reward, 10))
                .withAdExperience(AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED)
                .build();
        rewardedVideoAd.loadAd(fullscreenLoadAdConfig);


        videoAdIndex++;
        if (videoAdIndex >= Ads_adConfig.rewardedID_facebook.length) {
            videoAdIndex = (Ads_adConfig.rewardedID_facebook.length - 1);
        }
    }

    /**
     * The outcome is not returned here; it arrives later through
     * FBRewardListerner.onRewardedVideoClosed.
     */
    public static void VideoAdShow() {
        if (!isAdEnabled) return;

        rewardedVideoAd.show();
    }


    /**
     * Completion marks the reward; closing reports the result to AdsManager and starts the next
     * load.
     */
    public static class FBRewardListerner implements RewardedVideoAdListener {
        @Override
        public void onRewardedVideoCompleted() {
            isAdRewarded = true;
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // Errors are only logged; the ready flag and the load index are left unchanged.
            Log.e(TAG, "facebook reward adError = " + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            isRewardReady_facebook = true;
            videoLoadFailedTimes = 1;
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onRewardedVideoClosed() {

            // The result is success only if the completion callback fired before the close. The
            // flag is reset so the next video starts out unrewarded.
            if (isAdRewarded) {
                AdsManager.onADSuccess();
            } else {
                AdsManager.onADFail();
            }
            isAdRewarded = false;

            // The next rewarded ad is requested at once, so another one is being prepared as soon
            // as this one closes.
            ViedoAdLoad();
            isRewardReady_facebook = false;
        }
    }


    public static class InterLuisterner implements InterstitialAdExtendedListener {
        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            //广告关闭后重新加载广告
            isIntertistReady_facebook = false;
            // Reloading takes the next unit ID from getCurAdUnit, so dismissals walk through the
            // configured IDs.
            loadInterstitialAd();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // A load error clears readiness but does not request another interstitial.
            isIntertistReady_facebook = false;
            Log.e(TAG, "facebook Interstitial load failed adError = " + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Interstitial ad is loaded and ready to be displayed
            isIntertistReady_facebook = true;
            Log.e(TAG, "facebook Interstitial onAdLoaded");
            interLoadFailedTimes = 1;
        }

        @Override
        public void onAdClicked(Ad ad) {
            Log.e(TAG, "facebook Interstitial onAdClicked");
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onInterstitialActivityDestroyed() {
        }

        @Override
        public void onRewardedAdCompleted() {
        }

        @Override
        public void onRewardedAdServerSucceeded() {
        }

        @Override
        public void onRewardedAdServerFailed() {
        }
    }

    // ************* 广告监听 ********************
    static public class FBADLister implements AdListener {


        @Override
        public void onError(Ad ad, AdError adError) {
            Log.i(TAG, "facebook.banner loadfailed :" + adError.getErrorMessage());

            bannerLoadFailedTimes++;
            // Retries happen on the 2nd, 3rd and 4th counts, after a delay of 15 s times the
            // count: 30 s, 45 s, then 60 s. The fourth error makes the count 5, and no further
            // retry is scheduled.
            if (bannerLoadFailedTimes <= 4) {
                if (!isGameDestroyed)
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    loadBanner();
                                }
                            },
                            15000 * bannerLoadFailedTimes);
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Loading only marks readiness; visibility stays as loadBanner or hideBanner left it.
            isBannerLoaded = true;
            bannerLoadFailedTimes = 1;
            Log.i(TAG, "facebook.banner loaded ok");
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }


}
