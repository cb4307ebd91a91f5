// Stand-in for Audience Network (an ad service, not rebuilt here); see AdLoader.
package com.facebook.ads;

public class RewardData {
    /**
     * The arguments are ignored here; Audience Network uses them for server-side reward checks.
     */
    public RewardData(String userId, String currency, int amount) {
    }
}
