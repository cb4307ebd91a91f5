// Stand-in for Audience Network, Facebook's ad service, which is not rebuilt: every ad answers on
// the main looper. A load answers onAdLoaded for a placement id that isn't empty and onError for an
// empty one; a load with no listener loads silently. Shown ads are no longer loaded.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class AdLoader {
    static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Answers the load of ad and runs onLoaded when it loads. */
    static void load(Ad ad, String placementId, AdListener listener, Runnable onLoaded) {
        answer(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (listener != null) {
                    listener.onError(ad, new AdError("No fill: empty placement id"));
                }
                return;
            }
            onLoaded.run();
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }
}
