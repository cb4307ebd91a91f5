/*
 * Robolectric tests for the ad wrappers, run against a fully started GameActivity. Each test
 * advances the main looper's clock to check load timings, show results, ready flags and retry
 * delays. AdsManager.rewardedResult and the wrappers' statics outlive a test, so each test resets
 * what it reads.
 */
package com.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.game.GameActivity;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private GameActivity game;

    /**
     * Runs every task already due on the main looper without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the main looper clock ahead by millis and runs each task that falls due on the way.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Sets the ad SDK back to not initialized, as before its init. */
    private static void uninitialize(Class<?> sdk) throws Exception {
        // The field is static, so setBoolean takes null as its receiver; the next show or load
        // then sees the SDK as never started.
        Field initialized = sdk.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
    }

    @Before
    public void startGame() {
        // setup runs the create, start and resume steps, which start every SDK; idle then drains
        // the work they posted.
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle();
        // -1 means no rewarded video yet, so later asserts only see what this test caused.
        AdsManager.rewardedResult = -1;
    }

    @Test
    public void facebookLoadsAdsTenSecondsAfterInitAndShowsThem() {
        // At 9000 ms the Facebook load hasn't run and at 10000 ms it has, so the load falls 10 s
        // after init, and interAdIndex moves from 0 to 1 with it.
        idleFor(9000);
        assertEquals(0, Ads_facebook.interAdIndex);
        idleFor(1000);
        assertEquals(1, Ads_facebook.interAdIndex);
        assertTrue(Ads_facebook.getIntertistAdReady());
        assertTrue(Ads_facebook.getRewardAdReady());

        assertTrue(Ads_facebook.showInterstitial());
        idle();
        // dismissed, then the next ad unit loaded
        assertTrue(Ads_facebook.getIntertistAdReady());

        // The video shows and completes within one idle, so the result is 1 and a new rewarded ad
        // is already ready.
        Ads_facebook.VideoAdShow();
        idle();
        assertEquals(1, AdsManager.rewardedResult);
        assertTrue(Ads_facebook.getRewardAdReady());

        // A close writes 0 even after a reward, so a read made after the close sees 0.
        new Ads_facebook.FBRewardListerner().onRewardedVideoClosed();
        assertEquals(0, AdsManager.rewardedResult);
    }

    @Test
    public void facebookBannerLoadsShowsAndHides() {
        // Clears the banner state left from startGame so the load observed here is this one.
        Ads_facebook.adView = null;
        Ads_facebook.isBannerLoaded = false;
        Ads_facebook.initBanner();
        idle();
        assertTrue(Ads_facebook.getBannerAdReady());
        // A loaded banner stays GONE until showBanner makes it visible.
        assertEquals(View.GONE, Ads_facebook.adView.getVisibility());
        Ads_facebook.showBanner();
        assertEquals(View.VISIBLE, Ads_facebook.adView.getVisibility());
        Ads_facebook.hideBanner();
        assertEquals(View.GONE, Ads_facebook.adView.getVisibility());
    }

    @Test
    public void facebookBannerLoadErrorIsRetriedWithGrowingDelay() {
        String bannerId = Ads_adConfig.bannerID_facebook;
        Ads_adConfig.bannerID_facebook = "";
        Ads_facebook.adView = null;
        // Statics persist between tests, so the destroyed flag and the failure count are set to
        // known values.
        Ads_facebook.isGameDestroyed = false;
        Ads_facebook.bannerLoadFailedTimes = 1;
        Ads_facebook.initBanner();
        idle();
        // The count starts at 1 and each failure adds one. When it reaches n, the retry fires
        // 15000·n ms later: at 30000 ms and not at 29999 for n=2, then 45000 and 60000.
        for (int failures = 2; failures <= 4; failures++) {
            assertEquals(failures, Ads_facebook.bannerLoadFailedTimes);
            idleFor(15000L * failures - 1);
            assertEquals(failures, Ads_facebook.bannerLoadFailedTimes);
            idleFor(1);
        }
        assertEquals(5, Ads_facebook.bannerLoadFailedTimes);
        // After the fifth failure nothing fires for 600 s, so the retries stop at five.
        idleFor(600000);
        assertEquals(5, Ads_facebook.bannerLoadFailedTimes);
        Ads_adConfig.bannerID_facebook = bannerId;
    }

    @Test
    public void unityRewardedShowRewardsAndReadyFlagsFollowEvents() {
        // Unity is started by startGame, so the show rewards at once and another rewarded ad is
        // loaded.
        Ads_unity.VideoAdShow();
        idle();
        assertEquals(1, AdsManager.rewardedResult);
        assertTrue(Ads_unity.getRewardAdReady());
        Ads_unity.showInterstitial();
        idle();
        assertTrue(Ads_unity.getIntertistAdReady());
        // After an interstitial, the rewarded flag reads false even though it was true just
        // before.
        assertFalse(Ads_unity.getRewardAdReady());
    }

    @Test
    public void unityShowBeforeInitIsNotRewarded() throws Exception {
        // With UnityAds marked not initialized, the show fails and reports 0, and neither ready
        // flag gets set.
        uninitialize(UnityAds.class);
        Ads_unity.VideoAdShow();
        idle();
        assertEquals(0, AdsManager.rewardedResult);
        assertFalse(Ads_unity.getIntertistAdReady());
        assertFalse(Ads_unity.getRewardAdReady());
    }

    @Test
    public void ironSourceLoadsOnInitAndShows() {
        // ironSource loads both formats during init, so both are ready right after start.
        assertTrue(IronsourceAds.ISAdInterOnready());
        assertTrue(IronsourceAds.ISAdRewardOnready());
        IronsourceAds.ShowRewardISAD();
        idle();
        assertEquals(1, AdsManager.rewardedResult);
        // Unlike Facebook, the rewarded flag isn't set again by the show itself.
        assertFalse(IronsourceAds.ISAdRewardOnready());
        // The listener ignores its argument here, and a close writes 0.
        new IronsourceAds.ISRewardListener().onAdClosed(null);
        assertEquals(0, AdsManager.rewardedResult);
        // a failed show is reported as not rewarded
        AdsManager.rewardedResult = -1;
        // No rewarded ad is ready after the first show, so this show fails and the result becomes
        // 0.
        IronsourceAds.ShowRewardISAD();
        idle();
        assertEquals(0, AdsManager.rewardedResult);

        IronsourceAds.ShowInterISAD();
        idle();
        // reloaded after close
        assertTrue(IronsourceAds.ISAdInterOnready());
    }

    @Test
    public void ironSourceFailedLoadIsRetriedAfterBackoff() throws Exception {
        // The interstitial show fails while ironSource is not initialized. After init, the reload
        // comes 2000 ms later: not at 1999 ms, but at 2000 ms.
        uninitialize(IronSource.class);
        IronsourceAds.ShowInterISAD();
        idle();
        assertFalse(IronsourceAds.ISAdInterOnready());
        IronSource.init(game, Ads_adConfig.IronSource_KEY, () -> { });
        idle();
        idleFor(1999);
        assertFalse(IronsourceAds.ISAdInterOnready());
        idleFor(1);
        assertTrue(IronsourceAds.ISAdInterOnready());
    }

    @Test
    public void vungleStaysOff() {
        // A second init still leaves every flag false, and the show returns false.
        Ads_vungle.init();
        assertFalse(Ads_vungle.getIntertistAdReady());
        assertFalse(Ads_vungle.getRewardAdReady());
        assertFalse(Ads_vungle.showInterstitial());
    }
}
