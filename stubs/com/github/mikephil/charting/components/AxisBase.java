package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's AxisBase (the library is not served): the range and grid of an
 * axis.
 */
public class AxisBase extends ComponentBase {
    /**
     * Used as they stand when not set, whereas MPAndroidChart fits unset limits to the data.
     */
    public float axisMinimum = 0f;
    public float axisMaximum = 100f;
    public boolean drawGridLines = true;
    public int gridColor = Color.GRAY;

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }
}
