// Stand-in for the ad SDK's utility class: a_4 is the device's API level.
package com.anythink.basead.exoplayer.k;

import android.os.Build;

public final class af {
    public static final int a_4 = Build.VERSION.SDK_INT;
}
