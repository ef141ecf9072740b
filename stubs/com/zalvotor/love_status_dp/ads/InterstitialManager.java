package com.zalvotor.love_status_dp.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad network's full-screen (interstitial) ads: there is no ad network here, so
 * each call is only logged under the tag "InterstitialManager" with the screen that made it.
 */
public class InterstitialManager {
    static final String TAG = "InterstitialManager";
    private final Activity activity;

    public InterstitialManager(Activity activity) {
        this.activity = activity;
    }

    public void showOnOpen() {
        Log.i(TAG, "show on open: " + activity.getLocalClassName());
    }

    public void showOnBack() {
        Log.i(TAG, "show on back: " + activity.getLocalClassName());
    }
}
