// Stand-in for Audience Network (an ad service, not rebuilt here); see AdLoader.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private final AdLoader loader;

    /**
     * adSize is ignored and nothing is drawn; Audience Network's AdView shows a banner of that
     * size.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        loader = new AdLoader(this, placementId);
    }

    public void loadAd() {
        loader.load(null);
    }

    public void loadAd(AdViewLoadConfig config) {
        loader.load(config.listener);
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    @Override
    public void destroy() {
        loader.destroy();
    }

    public static class AdViewLoadConfig {
        private AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
