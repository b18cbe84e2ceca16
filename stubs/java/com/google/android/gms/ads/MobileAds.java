// Stand-in for the AdMob (Google Mobile Ads) MobileAds entry point: records that it was initialized.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private static volatile boolean initialized;
    private static volatile String appId;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
        initialized = true;
        Log.i("MobileAds(stand-in)", "initialized with app id " + applicationId);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getAppId() {
        return appId;
    }
}
