/*
 * Static slot for the tips interstitial, set by InterstitialAdListener's constructor; release
 * detaches its callback and drops it.
 */
package com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Keeps the interstitial that the tips screens hold, so that leaving them can let it go.
 */
public class AdHelper {
    /** The loaded interstitial that InterstitialAdListener watches, or null. */
    public static InterstitialAd interstitialAd;

    /**
     * Detaches the interstitial's full-screen callback, so a dismissal cannot reach a closed
     * screen, and lets the ad go.
     */
    public static void release() {
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(null);
            interstitialAd = null;
        }
    }
}
