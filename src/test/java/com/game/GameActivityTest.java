/*
 * Robolectric tests for the app's screens. They check that the launcher activity asks for
 * permissions and then starts the game whatever the answer. They also check that GameActivity
 * builds its GL view, hides the bars, starts the SDKs and billing, registers the screen receiver,
 * and hides the bars again on resume, pause and unlock. The last parts are that destroy releases
 * the ads and the login, and that the exit dialog's buttons behave.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.adsdk.Ads_facebook;
import com.adsdk.GoogleBilling;
import com.loveplay.privino.sdk.SdkManager;
import com.talmetec.FBLogin;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * The three flags that hide the bars; results are masked with them so that other bits the
     * activity sets don't matter.
     */
    private static final int HIDDEN_BARS = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int bars(GameActivity game) {
        return game.getWindow().getDecorView().getSystemUiVisibility();
    }

    private static void showBars(GameActivity game) {
        // Clears every flag, as the system does when it shows the bars again.
        game.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Reads a private field by name, walking up the superclasses; NoSuchFieldException is thrown
     * only after Object has been searched without a match.
     */
    private static Object field(Object object, String name) throws Exception {
        for (Class<?> type = object.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    @Test
    public void launcherAsksPermissionsThenStartsGameWhetherGrantedOrRefused() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry is JudgeInternActivity, not the game.
        assertEquals(JudgeInternActivity.class.getName(), launch.getComponent().getClassName());
        // Granting and refusing are both tried, and each must end with the game started and the
        // launcher finishing.
        for (int answer : new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}) {
            JudgeInternActivity launcher = Robolectric.buildActivity(JudgeInternActivity.class, launch).setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
            assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(request.requestedPermissions));
            assertFalse(launcher.isFinishing());

            // All three permissions get the same answer.
            launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[] {answer, answer, answer});
            idle();
            Intent started = shadowOf(launcher).getNextStartedActivity();
            assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
            assertTrue(launcher.isFinishing());
        }
    }

    @Test
    public void gameScreenShowsGlViewHidesBarsAndStartsSdksAndBilling() throws Exception {
        // Cleared so the connected client asserted below is the one this start made.
        GoogleBilling.billingClient = null;
        GoogleBilling.isBillingConnected = false;
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The GL view is the first child of the content view's first child.
        View view = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertTrue(view instanceof Cocos2dxGLSurfaceView);
        Object chooser = field(view, "mEGLConfigChooser");
        // The EGL config asks for 5/6/5 RGB with no alpha, 16-bit depth and 8-bit stencil.
        assertEquals(Arrays.asList(5, 6, 5, 0, 16, 8), Arrays.asList(field(chooser, "mRedSize"),
                field(chooser, "mGreenSize"), field(chooser, "mBlueSize"), field(chooser, "mAlphaSize"),
                field(chooser, "mDepthSize"), field(chooser, "mStencilSize")));

        assertEquals(HIDDEN_BARS, bars(game) & HIDDEN_BARS);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER,
                game.getWindow().getAttributes().layoutInDisplayCutoutMode);

        assertSame(game, GameActivity.activity);
        assertSame(game, SdkManager.context);
        boolean receiverRegistered = false;
        // One filter must hold unlock, screen on and screen off together for the check to pass.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            receiverRegistered |= wrapper.getBroadcastReceiver() instanceof ScreenBroadcastReceiver
                    && wrapper.getIntentFilter().hasAction(Intent.ACTION_USER_PRESENT)
                    && wrapper.getIntentFilter().hasAction(Intent.ACTION_SCREEN_ON)
                    && wrapper.getIntentFilter().hasAction(Intent.ACTION_SCREEN_OFF);
        }
        assertTrue(receiverRegistered);
        assertTrue(GoogleBilling.isBillingConnected);
        assertTrue(GoogleBilling.billingClient.isReady());
    }

    @Test
    public void resumeAndPauseHideBarsAndDestroyReleasesAdsAndLogsOut() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        // The bars are shown by hand before pause and again before resume, so each step has to
        // hide them on its own.
        showBars(game);
        controller.pause();
        assertEquals(HIDDEN_BARS, bars(game) & HIDDEN_BARS);
        showBars(game);
        controller.resume();
        assertEquals(HIDDEN_BARS, bars(game) & HIDDEN_BARS);

        Ads_facebook.isGameDestroyed = false;
        FBLogin.isLogined = true;
        // Destroy marks the Facebook ads destroyed and logs out of Facebook login; both flags are
        // set first so that the change is seen.
        controller.pause().stop().destroy();
        assertTrue(Ads_facebook.isGameDestroyed);
        assertFalse(FBLogin.isLogined);
    }

    @Test
    public void unlockBroadcastHidesBarsAgainAndScreenOffDoesNot() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        showBars(game);
        // Screen off leaves the bars showing, while unlock hides them again.
        game.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertEquals(0, bars(game) & HIDDEN_BARS);
        game.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertEquals(HIDDEN_BARS, bars(game) & HIDDEN_BARS);
    }

    @Test
    public void exitDialogCancelKeepsGameAndLeaveFinishesIt() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The dialog is built on the UI thread, so idle must run before it can be read.
        GameActivity.callGameExit();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button only dismisses, and the game keeps running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        GameActivity.callGameExit();
        idle();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
    }
}
