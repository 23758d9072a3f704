package e.d.b.a.a.x;

import e.d.b.a.a.k;

/**
 * Stand-in for Google Mobile Ads' InterstitialAdLoadCallback, under the name TipTricks uses (an ad
 * service): a(error) when no ad came, b(ad) with the loaded interstitial.
 */
public abstract class b {

    public abstract void a(k loadAdError);

    public abstract void b(Object interstitialAd);
}
