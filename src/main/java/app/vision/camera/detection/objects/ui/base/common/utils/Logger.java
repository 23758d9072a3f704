/*
 * Wraps android.util.Log under one tag, formatting the message with String.format first, so each
 * format's specifiers must match its arguments; error also logs the throwable's stack trace.
 */
package app.vision.camera.detection.objects.ui.base.common.utils;

import android.util.Log;

/**
 * Formats messages and writes them to android.util.Log.
 */
public final class Logger {
    public static final String TAG = "ObjectDetection";

    public void info(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }

    public void error(Throwable t, String format, Object... args) {
        Log.e(TAG, String.format(format, args), t);
    }
}
