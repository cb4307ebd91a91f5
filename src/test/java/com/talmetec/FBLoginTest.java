/*
 * Robolectric tests for Facebook login and sharing. FBLogin opens a screen for a result from the
 * game activity, and the test answers that screen. The test then checks the login state, the
 * access token, the outcome stored in SdkManager, the toast shown and the game's pending result
 * type. Login and share results are reset to -1 after each start.
 */
package com.talmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.game.GameActivity;
import com.loveplay.privino.sdk.SdkManager;

import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FBLoginTest {
    private GameActivity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SdkManager.loginResult = -1;
        SdkManager.sharedResult = -1;
    }

    /** Answers the screen that the game opened last, as that screen would. */
    private void answer(int resultCode, Intent data) {
        // Takes the next start-for-result off the queue, so each call answers a different screen.
        ShadowActivity.IntentForResult opened = shadowOf(game).getNextStartedActivityForResult();
        shadowOf(game).receiveResult(opened.intent, resultCode, data);
    }

    @Test
    public void loginSucceedsThenConnectingAgainLogsOut() {
        FBLogin.connectFB();
        // The pending type stays LOGIN while the screen is open and returns to NONE once the
        // screen is answered.
        assertEquals(GameActivity.ON_ACTIVITY_RESULT_FBLOGIN, GameActivity.activityResultType);
        answer(Activity.RESULT_OK, new Intent());
        assertTrue(FBLogin.isLogined);
        assertEquals(1, SdkManager.loginResult);
        assertEquals("FaceBook Login  Success", ShadowToast.getTextOfLatestToast());
        assertEquals(GameActivity.ON_ACTIVITY_RESULT_NONE, GameActivity.activityResultType);
        assertFalse(AccessToken.getCurrentAccessToken().isExpired());

        // Connecting while logged in logs out instead: the token is cleared and no screen opens.
        FBLogin.connectFB();
        assertFalse(FBLogin.isLogined);
        assertNull(AccessToken.getCurrentAccessToken());
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }

    @Test
    public void loginCancelAndErrorFail() {
        FBLogin.connectFB();
        answer(Activity.RESULT_CANCELED, null);
        assertFalse(FBLogin.isLogined);
        assertEquals(0, SdkManager.loginResult);
        assertEquals("FaceBook Login canceled", ShadowToast.getTextOfLatestToast());

        SdkManager.loginResult = -1;
        FBLogin.connectFB();
        // An OK result that carries an ERROR extra still fails, and the toast ends with the error
        // text.
        answer(Activity.RESULT_OK, new Intent().putExtra(CallbackManager.ERROR, "network"));
        assertFalse(FBLogin.isLogined);
        assertEquals(0, SdkManager.loginResult);
        assertEquals("FaceBook Login  failed:network", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void initLogsOutSessionLeftFromBefore() {
        // A valid token left from an earlier session, expiring in 60 s; FBLoginInit must clear it.
        AccessToken.setCurrentAccessToken(new AccessToken(Collections.singletonList("public_profile"),
                new Date(System.currentTimeMillis() + 60000)));
        FBLogin.FBLoginInit();
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void shareSucceedsWithEventAndCancelFails() {
        FBLogin.sharedgameUrl();
        assertEquals(GameActivity.ON_ACTIVITY_RESULT_FBSHARED, GameActivity.activityResultType);
        // peek leaves the start queued, so answer can still take it.
        ShadowActivity.IntentForResult opened = shadowOf(game).peekNextStartedActivityForResult();
        assertEquals("https://play.google.com/store/apps/details?id=com.privino.virus",
                opened.intent.getData().toString());
        answer(Activity.RESULT_OK, new Intent());
        assertEquals(1, SdkManager.sharedResult);
        assertEquals("FaceBook Shared Success", ShadowToast.getTextOfLatestToast());
        // Index 1 holds the share event, because index 0 is the init's firstopen event.
        assertEquals("sharedfacebook", ShadowLog.getLogsForTag("AppEventsLogger").get(1).msg);
        assertEquals(GameActivity.ON_ACTIVITY_RESULT_NONE, GameActivity.activityResultType);

        FBLogin.sharedgameUrl();
        // A cancel sets the share result to 0, the same way a login cancel does.
        answer(Activity.RESULT_CANCELED, null);
        assertEquals(0, SdkManager.sharedResult);
        assertEquals("FaceBook Shared   cancel", ShadowToast.getTextOfLatestToast());
    }
}
