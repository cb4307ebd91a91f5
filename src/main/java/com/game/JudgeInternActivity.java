/*
 * Gate activity that asks for runtime permissions and then hands over to GameActivity. On API 23
 * and later it collects whichever of phone state, external storage write and fine location are not
 * yet granted and requests them with code 1024. showActivity starts GameActivity and finishes this
 * screen in three cases: when nothing is missing, on older versions, and after the request returns
 * with any outcome.
 */
package com.game;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class JudgeInternActivity extends Activity {

    /**
     * Set in onCreate and read by the static showActivity, which needs it to start the game and
     * finish this screen.
     */
    public static Activity activity            = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity            = this;
        // Runtime permissions apply from M (API 23); earlier versions go straight to the game.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            checkAndRequestPermission();

        } else {

            showActivity();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (lackedPermission.size() == 0) {

            showActivity();

        } else{

            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);

            // 1024 is the request code that onRequestPermissionsResult checks.
            requestPermissions(requestPermissions, 1024);

        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {

            showActivity();

        }else{
            // the game starts even without the permissions
            showActivity();
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty array returns true; any single denial returns false.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    public static void showActivity(){
        // The Handler binds to the calling thread's looper, so even with a zero delay the start
        // runs after the current callback returns. finish() then removes this screen so Back does
        // not return to it.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent mainIntent = new Intent(activity, GameActivity.class);
                activity.startActivity(mainIntent);
                activity.finish();
            }
        }, 0);
    }
}
