/*
 * Loop for a background thread that posts the task to the UI thread and then sleeps INTERVAL_MS,
 * about five posts a second, until the thread is interrupted.
 */
package com.galvivik.hiddencamera.hidden.camera.detector.finder.Background;

import android.app.Activity;

/**
 * Background loop that hands the chart task to the UI thread every INTERVAL_MS until its thread is
 * interrupted.
 */
public class SearchOneWorker implements Runnable {
    public static final long INTERVAL_MS = 200;

    public final Activity activity;
    public final Runnable task;

    public SearchOneWorker(Activity activity, Runnable task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // An interrupt ends the loop either at this check or through sleep's
            // InterruptedException; either way the feed stops.
            while (!Thread.currentThread().isInterrupted()) {
                activity.runOnUiThread(task);
                Thread.sleep(INTERVAL_MS);
            }
        } catch (InterruptedException e) {
            // Interrupted while waiting: the feed stops.
        }
    }
}
