package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' LoadAdError (an ad service).
 */
public class LoadAdError {
    public final String message;

    public LoadAdError(String message) {
        this.message = message;
    }
}
