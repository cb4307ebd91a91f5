/*
 * Holds the ad unit ids and the app key that the ad wrappers read as mutable statics: one Facebook
 * banner id, arrays of interstitial and rewarded ids, and the ironSource key.
 */
package com.adsdk;

// 广告位id与key：上线前替换为真实的值
public class Ads_adConfig {
    /**
     * AdsTest swaps this out to drive the banner error retry, then restores it.
     */
    public static String bannerID_facebook = "YOUR_FACEBOOK_BANNER_ID";
    public static String[] interstitialID_facebook = {
            "YOUR_FACEBOOK_INTERSTITIAL_ID_1",
            "YOUR_FACEBOOK_INTERSTITIAL_ID_2"
    };
    public static String[] rewardedID_facebook = {
            "YOUR_FACEBOOK_REWARDED_ID_1",
            "YOUR_FACEBOOK_REWARDED_ID_2"
    };
    public static String your_user_id = "YOUR_USER_ID";
    public static String your_reward = "YOUR_REWARD";

    public static String IronSource_KEY = "YOUR_IRONSOURCE_APP_KEY";
}
