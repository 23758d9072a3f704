/*
 * Chart update for SearchOne, run on the UI thread: it reads the activity's magnitude when it runs
 * and appends it to the chart. addEntry is shared with SearchThreeTask.
 */
package com.galvivik.hiddencamera.hidden.camera.detector.finder.Background;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction.SearchOne;

/**
 * Adds SearchOne's current magnitude to its chart; runs on the UI thread.
 */
public class SearchOneTask implements Runnable {
    public final SearchOne activity;

    public SearchOneTask(SearchOne activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        addEntry(activity.chart, activity.magnitude);
    }

    /** Appends value to the chart's one data set, creating the set on first use, and redraws. */
    public static void addEntry(LineChart chart, double value) {
        // The chart must already hold a LineData; only the data set inside it is created lazily.
        LineData data = chart.getData();
        LineDataSet set = data.getDataSetByIndex(0);
        if (set == null) {
            set = new LineDataSet(null, "Magnetic field (uT)");
            data.addDataSet(set);
        }
        // The x value is the set's entry count, so points are numbered 0, 1, 2 in arrival order.
        data.addEntry(new Entry(set.getEntryCount(), (float) value), 0);
        chart.invalidate();
    }
}
