package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description (the library is not served): the text drawn in the
 * chart's corner.
 */
public class Description extends ComponentBase {
    /**
     * Empty by default, whereas MPAndroidChart shows "Description Label".
     */
    public String text = "";

    public void setText(String text) {
        this.text = text;
    }
}
