package androidx.core.app;

import android.app.Activity;

/**
 * Stand-in for AndroidX Core's ActivityCompat (AndroidX is not on Maven Central): hands on to the
 * framework.
 */
public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Calls the framework method directly, without ActivityCompat's handling of older API
        // levels.
        activity.requestPermissions(permissions, requestCode);
    }
}
