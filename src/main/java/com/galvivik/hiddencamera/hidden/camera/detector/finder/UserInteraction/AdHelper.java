package com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction;

/**
 * Keeps the interstitial that the tips screens hold, so that leaving them can let it go.
 */
public class AdHelper {
    /** The loaded interstitial that InterstitialAdListener watches, or null. */
    public static e.d.b.a.a.x.a interstitialAd;

    /**
     * Detaches the interstitial's full-screen callback, so a dismissal cannot reach a closed
     * screen, and lets the ad go.
     */
    public static void release() {
        if (interstitialAd != null) {
            interstitialAd.b(null);
            interstitialAd = null;
        }
    }
}
