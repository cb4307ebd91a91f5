/*
 * Wires Facebook login and link sharing for the game through static callback managers. FBLoginInit
 * logs out any still-valid session, registers the login callback, and then calls sharedgameUrlInit
 * to register the share callback. Both must run before connectFB, sharedgameUrl or either
 * onActivity...Result method, because those read the static fields they fill. Activity results
 * passed to onActivityLoginResult or onActivitySharedResult go to the matching CallbackManager,
 * which fires the registered callback. Each callback reports to SdkManager and shows a toast, and
 * a successful share also logs an analytics event.
 */
package com.talmetec;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.adsdk.AdsManager;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.game.GameActivity;
import com.loveplay.privino.sdk.SdkManager;

import java.util.Arrays;

/**
 * All state is static and shared by the login and share flows. Every login or share outcome sets
 * GameActivity.activityResultType back to ON_ACTIVITY_RESULT_NONE. connectFB sets it to
 * ON_ACTIVITY_RESULT_FBLOGIN and sharedgameUrl to ON_ACTIVITY_RESULT_FBSHARED before opening the
 * login or share screen.
 */
public class FBLogin {
    /**
     * Null until FBLoginInit runs, so onActivityLoginResult must not be called before then.
     */
    public static CallbackManager callbackManager;
    public static CallbackManager callbackSharedManager;
    /**
     * Set true only by the login success callback. connectFB and exit treat it as logged in even
     * when no valid token exists.
     */
    public static boolean isLogined = false;
    public static ShareDialog shareDialog;

    public static void FBLoginInit() {
        AdsManager.isAdInprogress();

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A session counts only when a token is present and not yet expired.
        boolean isLoggedIn = (accessToken != null && !accessToken.isExpired());
        if (isLoggedIn) {
            // a session from a previous run is still valid: log it out first
            exit();
        }
        // Each FBLoginInit call creates a fresh manager. Only the newest one receives results
        // through onActivityLoginResult.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        isLogined = true;
                        GameActivity.activityResultType = GameActivity.ON_ACTIVITY_RESULT_NONE;
                        SdkManager.onLoginSuccess();
                        Toast.makeText(SdkManager.context, "FaceBook Login  Success", Toast.LENGTH_LONG)
                                .show();
                    }

                    @Override
                    public void onCancel() {
                        isLogined = false;
                        GameActivity.activityResultType = GameActivity.ON_ACTIVITY_RESULT_NONE;
                        SdkManager.onLoginFailure();
                        Toast.makeText(SdkManager.context, "FaceBook Login canceled", Toast.LENGTH_LONG)
                                .show();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        isLogined = false;
                        GameActivity.activityResultType = GameActivity.ON_ACTIVITY_RESULT_NONE;
                        SdkManager.onLoginFailure();
                        Toast
                                .makeText(SdkManager.context, "FaceBook Login  failed:" + error.getMessage(),
                                        Toast.LENGTH_LONG)
                                .show();
                    }
                });
        // Share setup is chained here, so one FBLoginInit call prepares both flows.
        sharedgameUrlInit();
    }

    /**
     * Works as a toggle. For example, with a valid token the first call logs out and opens
     * nothing, and the next call opens the login screen.
     */
    public static void connectFB() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = (accessToken != null && !accessToken.isExpired());
        if (isLoggedIn || isLogined) {
            LoginManager.getInstance().logOut();
            isLogined = false;
        } else {
            GameActivity.activityResultType = GameActivity.ON_ACTIVITY_RESULT_FBLOGIN;
            // Only the public_profile permission is requested. The outcome arrives later through
            // onActivityLoginResult and the callback registered in FBLoginInit.
            LoginManager.getInstance().logInWithReadPermissions(GameActivity.activity, Arrays.asList("public_profile"));
        }
    }

    /**
     * Unlike connectFB, this only logs out and never starts a login or changes activityResultType.
     */
    public static void exit() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = (accessToken != null && !accessToken.isExpired());
        if (isLoggedIn || isLogined) {
            LoginManager.getInstance().logOut();
            isLogined = false;
        }
    }

    public static void onActivityLoginResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public static void onActivitySharedResult(int requestCode, int resultCode, Intent data) {
        callbackSharedManager.onActivityResult(requestCode, resultCode, data);
    }

    public static void sharedgameUrlInit() {
        AdsManager.isAdInprogress();

        callbackSharedManager = CallbackManager.Factory.create();
        // The dialog is bound to whatever GameActivity.activity is when this runs, so that
        // activity must already exist.
        shareDialog = new ShareDialog(GameActivity.activity);
        shareDialog.registerCallback(callbackSharedManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Toast.makeText(SdkManager.context, "FaceBook Shared Success", Toast.LENGTH_LONG)
                        .show();
                GameActivity.activityResultType = GameActivity.ON_ACTIVITY_RESULT_NONE;
                // Index 3 selects the "sharedfacebook" case in Statistics. The remaining arguments
                // are not read for that case.
                FacebookAnalytics.init(3, 0, 0, 0, 0, 0);
                FacebookAnalytics.Statistics();
                SdkManager.onSharedSuccess();
            }

            @Override
            public void onCancel() {
                Toast.makeText(SdkManager.context, "FaceBook Shared   cancel", Toast.LENGTH_LONG)
                        .show();
                GameActivity.activityResultType = GameActivity.ON_ACTIVITY_RESULT_NONE;
                SdkManager.onSharedFailure();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(SdkManager.context, "FaceBook Shared   failed", Toast.LENGTH_LONG).show();
                GameActivity.activityResultType = GameActivity.ON_ACTIVITY_RESULT_NONE;
                SdkManager.onSharedFailure();
            }

        });
    }

    public static void sharedgameUrl() {
        GameActivity.activityResultType = GameActivity.ON_ACTIVITY_RESULT_FBSHARED;

        // The shared link is always the same fixed store page. No game-specific data is attached.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.privino.virus"))
                .build();
        // When link content cannot be shown, nothing is displayed and no share callback fires.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            shareDialog.show(content);
        }
    }
}
