/*
 * Chart update for SearchThree that reuses SearchOneTask.addEntry, appending the activity's
 * magnitude when run on the UI thread.
 */
package com.galvivik.hiddencamera.hidden.camera.detector.finder.Background;

import com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction.SearchThree;

/**
 * Adds SearchThree's current magnitude to its chart; runs on the UI thread.
 */
public class SearchThreeTask implements Runnable {
    public final SearchThree activity;

    public SearchThreeTask(SearchThree activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchOneTask.addEntry(activity.chart, activity.magnitude);
    }
}
