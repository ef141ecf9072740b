package com.zalvotor.love_status_dp.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad network's banner and interstitial manager: there is no ad network here, so
 * each call is only logged under the tag "AdManager" with the screen that made it.
 */
public class AdManager {
    static final String TAG = "AdManager";
    private final Activity activity;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    public void loadAd() {
        Log.i(TAG, "load ad: " + activity.getLocalClassName());
    }

    public void showAd() {
        Log.i(TAG, "show ad: " + activity.getLocalClassName());
    }

    public void handleBackPressed() {
        Log.i(TAG, "back pressed: " + activity.getLocalClassName());
    }
}
