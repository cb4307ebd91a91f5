// Stand-in for Audience Network, Facebook's ad service, which is not rebuilt: every ad answers on
// the main looper. A load answers onAdLoaded for a placement id that isn't empty and onError for an
// empty one; a load with no listener loads silently. Shown ads are no longer loaded.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** The load and show state of one ad, which each kind of ad keeps. */
final class AdLoader {
    private final Ad ad;
    private final String placementId;
    private boolean loaded = false;
    private boolean destroyed = false;

    AdLoader(Ad ad, String placementId) {
        this.ad = ad;
        this.placementId = placementId;
    }

    private static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    void load(AdListener listener) {
        answer(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (listener != null) {
                    listener.onError(ad, new AdError("No fill: empty placement id"));
                }
                return;
            }
            loaded = !destroyed;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    boolean isLoaded() {
        return loaded;
    }

    boolean isDestroyed() {
        return destroyed;
    }

    /** Plays a loaded ad once, on the main looper; an ad that isn't loaded is not shown. */
    boolean show(Runnable play) {
        if (!loaded) {
            return false;
        }
        loaded = false;
        answer(play);
        return true;
    }

    void destroy() {
        destroyed = true;
        loaded = false;
    }
}
