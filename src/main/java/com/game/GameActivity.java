/*
 * Hosts the Cocos2d-x game view and ties the Android lifecycle to the ad, login, analytics and
 * billing SDKs. onCreate stores the instance in static fields, starts the SDKs, registers a screen
 * on/off/unlock receiver and starts billing. onResume and onPause forward to SdkManager and
 * reapply immersive mode, and onDestroy tears these down before the superclass runs. Activity
 * results go to FBLogin according to the static activityResultType flag rather than the request
 * code. The class is also the billing listener, turning purchase and consume outcomes into
 * SdkManager success or failure calls.
 */
package com.game;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.adsdk.AdsManager;
import com.adsdk.GoogleBilling;
import com.talmetec.FBLogin;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.loveplay.privino.sdk.SdkManager;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GameActivity extends Cocos2dxActivity implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, ConsumeResponseListener {
    /**
     * Static handle to the running instance, set in onCreate and read by other classes such as the
     * analytics helper; null until the first onCreate.
     */
    static public GameActivity  activity        = null;
    static public String packageName            = null;
    public static final int ON_ACTIVITY_RESULT_NONE                 = 0;
    public static final int ON_ACTIVITY_RESULT_FBLOGIN              = 1;
    public static final int ON_ACTIVITY_RESULT_FBSHARED             = 2;
    /**
     * Chooses which FBLogin handler receives the next onActivityResult. It must be set to FBLOGIN
     * or FBSHARED before the login or share screen returns; otherwise the result reaches only the
     * superclass.
     */
    public  static int activityResultType                           = ON_ACTIVITY_RESULT_NONE;
    private ScreenBroadcastReceiver mScreenReceiver;


    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests an RGB565 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the SDK calls below, so any code that reads GameActivity.activity during
        // them sees this instance.
        activity                    = this;
        packageName                 = this.getPackageName();
        SdkManager.sdk_init();
        startScreenBroadcastReceiver();
        hideNavigation();
        GoogleBilling.initBilling();

    }

    private void startScreenBroadcastReceiver() {
        IntentFilter screenIntentFilter = new IntentFilter();
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_ON);//开屏
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);//锁屏
        screenIntentFilter.addAction(Intent.ACTION_USER_PRESENT);//解锁
        mScreenReceiver = new ScreenBroadcastReceiver();
        this.registerReceiver(mScreenReceiver, screenIntentFilter);
    }

    protected void hideNavigation() {
        // API 12 to 15 hide only the navigation bar; 16 and later also hide the status bar and ask
        // for sticky immersive mode; API 11 or lower is left unchanged.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 16) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 16) {
            //for new api versions.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//FOR Android P
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // From Android P the window is kept out of the display cutout area.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            getWindow().setAttributes(lp);
        }
    }

    public static Object rtnActivity(){
        // Returns the most recent instance typed as Object; null before the first onCreate.
        return activity;
    }

    @Override
    protected void onResume() {
        // Reapplied here and in onPause so the hidden-bar flags are set again each time the
        // activity comes back.
        hideNavigation();
        super.onResume();
        SdkManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkManager.pause();
        hideNavigation();
    }

    @Override
    protected void onDestroy() {
        AdsManager.destroy();
        // Pairs with the registerReceiver call in onCreate on the same receiver object.
        unregisterReceiver(mScreenReceiver);
        FBLogin.exit();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Dispatch uses the static flag, not requestCode. With ON_ACTIVITY_RESULT_NONE nothing
        // reaches FBLogin. The flag is not reset here, so later results go to the same handler
        // until something changes it.
        switch (activityResultType)
        {
            case ON_ACTIVITY_RESULT_FBLOGIN:
            {

                FBLogin.onActivityLoginResult(requestCode, resultCode, data);

                break;
            }

            case ON_ACTIVITY_RESULT_FBSHARED:
            {
                FBLogin.onActivitySharedResult(requestCode, resultCode, data);
                break;
            }

            default:
            {
                break;
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    public static void callGameExit(){
        SdkManager.exitGameDialog();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Purchases are handled only when the code is OK and the list is non-null. An OK result
        // with a null list falls through to the last branch and reports failure, as do
        // cancellation and every other code.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null)
        {
            for (Purchase purchase : list)
            {
                GoogleBilling.handlePurchase(purchase);
            }
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED)
        {
            // Handle an error caused by a user cancelling the purchase flow.
            SdkManager.onFailure();

        }
        else
        {
            // Handle any other error codes.
            SdkManager.onFailure();
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // On failure the toast shows the purchase token passed to this listener.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            // Success is reported only from a successful consume, not from onPurchasesUpdated.
            SdkManager.onSuccess();

        }
        else
        {
            // Handle any other error codes.
            SdkManager.onFailure();
            Toast.makeText(GameActivity.activity, purchaseToken, Toast.LENGTH_LONG).show();
        }
    }
}
