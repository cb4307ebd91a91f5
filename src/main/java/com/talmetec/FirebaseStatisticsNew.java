/*
 * Holds the parameters of one pending analytics event in static fields and logs it to Firebase
 * Analytics. Calls go in order: FirebaseInit once GameActivity.activity is set, then init to store
 * an event index with up to five integers, then Statistics to build a Bundle from them and send
 * it. Only indices 0, 2, 3 and 4 produce an event; any other index builds an empty bundle and logs
 * nothing.
 */
package com.talmetec;

import android.os.Bundle;

import com.game.GameActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseStatisticsNew {

    /**
     * Event selector read by Statistics; P1 to P5 are its parameters and stay set until the next
     * init.
     */
    static public int firebase_index   = 0;
    static public int firebase_P1      = 0;
    static public int firebase_P2      = 0;
    static public int firebase_P3      = 0;
    static public int firebase_P4      = 0;
    static public int firebase_P5      = 0;

    /**
     * Indexed by firebase_P1 for event index 0, so P1 must lie between 0 and 19 or the lookup
     * throws.
     */
    static public String[] mode_name={  "mode0","mode1","mode2","mode3","mode4","mode5","mode6","mode7","mode8","mode9","mode10",
            "mode11","mode12","mode13","mode14","mode15","mode16","mode17","mode18","mode19"};

    static public String[] ad_name={"0","A_I_NONE","A_I_REVIVE","A_I_GOLDS_500","A_I_DIAMONDS","A_I_ITEMS","A_I_ITEMS_SNAKE","A_I_ITEMS_FRUIT",
            "A_I_ITEMS_PAIR","A_I_SKINS","A_I_REWARD_x2","x","x","x","x","x"};

    public static String[] billing_result = {
            "billing_success",
            "billing_failed",
            "init_failed",
    };

    public static String[] ad_result = {
            "banner_ok",
            "banner_failed",
            "intertistial_ok",
            "intertistial_failed",
            "rewardVideo_ok",
            "rewardVideo_failed",
    };


    /*****FireBase***/
    public static FirebaseAnalytics mFirebaseAnalytics = null;

    public static void FirebaseInit(){
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(GameActivity.activity);
    }
    public static void init(int index,int p1,int p2,int p3,int p4,int p5){
        firebase_index = index;  firebase_P1 =p1; firebase_P2 = p2; firebase_P3 =p3;firebase_P4=p4;  firebase_P5 =p5;
    }
    public static void Statistics(){
        Bundle bundle = new Bundle();
        switch (firebase_index){
            case   0:{
                bundle.putString("mode",mode_name[firebase_P1]);
                mFirebaseAnalytics.logEvent("mode",bundle);
                break;
            }
            case   2:{
                bundle.putString("loginfacebook","loginfacebook");
                mFirebaseAnalytics.logEvent("loginfacebook",bundle);
                break;
            }
            case   3:{
                bundle.putString("sharedfacebook","sharedfacebook");
                mFirebaseAnalytics.logEvent("sharedfacebook",bundle);
                break;
            }
            case   4:{
                // The level number is appended to the value, so P1 of 3 logs bosslevel3 under the
                // bosslevel event.
                bundle.putString("bosslevel","bosslevel"+firebase_P1);
                mFirebaseAnalytics.logEvent("bosslevel",bundle);
                break;
            }


        }


    }



}
