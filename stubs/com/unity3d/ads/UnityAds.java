// Stand-in for Unity Ads (an ad service, not rebuilt here). Every answer comes on the main looper.
// show() after initialize plays the ad to its end: onUnityAdsStart and onUnityAdsShowStart, then
// COMPLETED to both listeners, then the placement's next ad is ready. show() before initialize fails
// with NOT_INITIALIZED.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED }

    public enum UnityAdsShowError { NOT_INITIALIZED }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static boolean initialized = false;

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    /**
     * Only sets the flag at once: the context, game ID and test mode are ignored and nothing is
     * fetched, unlike the Unity Ads SDK.
     */
    public static void initialize(Context context, String gameId, boolean testMode) {
        initialized = true;
    }

    /**
     * No ad is played and the activity is unused; the result is always COMPLETED, never SKIPPED.
     */
    public static void show(Activity activity, String placementId, IUnityAdsShowListener showListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!initialized) {
                String message = "Unity Ads is not initialized";
                showListener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_INITIALIZED, message);
                for (IUnityAdsListener listener : listeners) {
                    listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, message);
                }
                return;
            }
            for (IUnityAdsListener listener : listeners) {
                listener.onUnityAdsStart(placementId);
            }
            showListener.onUnityAdsShowStart(placementId);
            showListener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
            for (IUnityAdsListener listener : listeners) {
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
            for (IUnityAdsListener listener : listeners) {
                listener.onUnityAdsReady(placementId);
            }
        });
    }
}
