/*
 * Full-screen callback for the tips interstitial. The constructor copies the screen's current ad
 * into AdHelper so that it can be released later. On dismissal the listener clears the ad, asks
 * the screen to load another, and opens Tips_Details for the card that showed it.
 */
package com.appdev.hiddencamera.hidden.camera.detector.finder.ads;

import android.content.Intent;

import com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction.AdHelper;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction.TipTricks;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction.Tips_Details;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen callback of the tips interstitial. When the ad is closed it loads the next one and
 * opens the details of the card that showed it.
 */
public class InterstitialAdListener extends FullScreenContentCallback {
    /** Card types by lastAdCode / 100: 100 bed, 200 room, 300 bath, 400 out. */
    public static final String[] TYPES = {"bed", "room", "bath", "out"};

    public final TipTricks activity;

    public InterstitialAdListener(TipTricks activity) {
        this.activity = activity;
        AdHelper.interstitialAd = activity.interstitialAd;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
        Intent intent = new Intent(activity, Tips_Details.class);
        // lastAdCode must lie in 100..499; 200 gives index 200 / 100 - 1 = 1, "room", and 250
        // gives the same index.
        intent.putExtra("type", TYPES[activity.lastAdCode / 100 - 1]);
        activity.startActivity(intent);
    }
}
