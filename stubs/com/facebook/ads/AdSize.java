// Stand-in for Audience Network (an ad service, not rebuilt here); see AdLoader.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
