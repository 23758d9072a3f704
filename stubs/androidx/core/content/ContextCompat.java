package androidx.core.content;

import android.content.Context;

/**
 * Stand-in for AndroidX Core's ContextCompat (AndroidX is not on Maven Central): hands on to the
 * framework.
 */
public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        // Needs API 23 for Context.checkSelfPermission, unlike ContextCompat.
        return context.checkSelfPermission(permission);
    }
}
