package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis (the library is not served): this replacement draws no
 * x labels, so there is nothing to clip.
 */
public class XAxis extends AxisBase {

    public void setAvoidFirstLastClipping(boolean enabled) {
    }
}
