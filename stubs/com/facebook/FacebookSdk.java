// Stand-in for the Facebook SDK (a sign-in service, not rebuilt here); see CallbackManager.
package com.facebook;

public class FacebookSdk {
    public static void setAutoInitEnabled(boolean enabled) {
    }

    /**
     * Empty here, so nothing is set up; the Facebook SDK initializes itself in it.
     */
    public static void fullyInitialize() {
    }
}
