/*
 * On the unlock broadcast only, calls the running game activity to hide the system bars again;
 * GameActivityTest shows it registered for unlock, screen-on and screen-off.
 */
package com.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The system shows the bars again on the lock screen, so they are hidden again on unlock. Screen on
 * and off change nothing.
 */
public class ScreenBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            GameActivity.activity.hideNavigation();
        }
    }
}
