package e.d.b.a.a.x;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import e.d.b.a.a.k;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd, under the names TipTricks uses (an ad service).
 * A load answers on the main looper with "no fill" unless a test has set {@link #fill}; showing
 * displays nothing and reports the dismissal afterwards.
 */
public class a {
    /** Set only by a test's own call, to make loads deliver an ad. */
    public static boolean fill = false;

    public FullScreenContentCallback callback;

    public static void a(Context context, String adUnitId, AdRequest request, final b loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    loadCallback.b(new a());
                } else {
                    loadCallback.a(new k("No fill."));
                }
            }
        });
    }

    public void b(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
