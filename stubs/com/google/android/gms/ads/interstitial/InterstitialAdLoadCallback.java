package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (an ad service): told when no ad came
 * or with the loaded interstitial.
 */
public abstract class InterstitialAdLoadCallback {

    /**
     * Both methods are abstract here, whereas in Mobile Ads they have empty defaults.
     */
    public abstract void onAdFailedToLoad(LoadAdError loadAdError);

    public abstract void onAdLoaded(InterstitialAd interstitialAd);
}
