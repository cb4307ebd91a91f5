/*
 * Runs the app as a phone launcher would, under Robolectric. It starts the manifest's launcher
 * activity, grants whatever it asks for, and starts the activity it opens next. It then lets ten
 * seconds of looper time pass and prints the readiness of billing, each ad network and the game
 * switches.
 */
package com.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.adsdk.Ads_facebook;
import com.adsdk.Ads_unity;
import com.adsdk.Ads_vungle;
import com.adsdk.GoogleBilling;
import com.adsdk.IronsourceAds;
import com.android.billingclient.api.ProductDetails;

import hfaw.privino.allConfig.GameSwitches;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start: does the phone launcher's part under Robolectric, the Android host here, and prints what
 * came up. Left out of the plain test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        // The launch intent is resolved from the manifest for this package id.
        Intent launchIntent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.privino.virus");
        Activity launcher = start(launchIntent);
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        // Only when a request was made are the permissions granted, both in the app's state and
        // through the callback, so later permission checks agree with the answer.
        if (request != null) {
            System.out.println("asked for: " + Arrays.toString(request.requestedPermissions));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        // Runs the work posted by the callback before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Activity game = start(shadowOf(launcher).getNextStartedActivity());
        // Ten seconds covers the Facebook loads, which AdsTest shows firing 10 s after init.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        System.out.println("launcher finished: " + launcher.isFinishing());
        System.out.println("package: " + game.getPackageName());
        System.out.print("billing connected: " + GoogleBilling.isBillingConnected + ", products:");
        for (ProductDetails productDetails : GoogleBilling.skuDetailsListBilling) {
            System.out.print(" " + productDetails.getProductId());
        }
        System.out.println();
        System.out.println("facebook ready: interstitial " + Ads_facebook.getIntertistAdReady()
                + ", rewarded " + Ads_facebook.getRewardAdReady());
        System.out.println("unity ready: interstitial " + Ads_unity.getIntertistAdReady()
                + ", rewarded " + Ads_unity.getRewardAdReady());
        System.out.println("ironSource ready: interstitial " + IronsourceAds.ISAdInterOnready()
                + ", rewarded " + IronsourceAds.ISAdRewardOnready());
        System.out.println("vungle ready: interstitial " + Ads_vungle.getIntertistAdReady()
                + ", rewarded " + Ads_vungle.getRewardAdReady());
        System.out.println("switches: " + GameSwitches.setSwitches());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activityClass =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        System.out.println("started: " + activity.getClass().getName());
        return activity;
    }
}
