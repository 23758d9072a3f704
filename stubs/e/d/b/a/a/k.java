package e.d.b.a.a;

/**
 * Stand-in for Google Mobile Ads' LoadAdError, under the name TipTricks uses (an ad service).
 */
public class k {
    public final String message;

    public k(String message) {
        this.message = message;
    }
}
