package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineData (the library is not served): the chart's data sets.
 */
public class LineData {
    public final List<LineDataSet> dataSets = new ArrayList<>();

    /** This replacement draws no value labels, so their colour has no use. */
    public void setValueTextColor(int color) {
    }

    public LineDataSet getDataSetByIndex(int index) {
        return index < dataSets.size() ? dataSets.get(index) : null;
    }

    public void addDataSet(LineDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public void addEntry(Entry entry, int dataSetIndex) {
        // An index out of range throws here, whereas MPAndroidChart only logs an error.
        dataSets.get(dataSetIndex).entries.add(entry);
    }
}
