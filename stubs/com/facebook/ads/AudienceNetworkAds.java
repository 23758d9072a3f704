package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network (an ad service): initializing opens no connection and
 * makes no ad available.
 */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
        // Logs one info line instead of starting the SDK.
        android.util.Log.i("AudienceNetworkAds", "stand-in: no ad network");
    }
}
