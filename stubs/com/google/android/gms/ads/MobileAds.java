package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for Google Mobile Ads' initialize call (an ad service): there is nothing to start, so
 * completion is reported at once.
 */
public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls the listener before initialize returns, whereas Mobile Ads reports completion
        // later.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
