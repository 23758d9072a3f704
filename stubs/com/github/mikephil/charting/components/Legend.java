package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend (the library is not served): this replacement draws no
 * legend.
 */
public class Legend extends ComponentBase {

    public void setForm(LegendForm form) {
    }

    /**
     * Only LINE exists here. MPAndroidChart also has SQUARE, CIRCLE and other forms.
     */
    public enum LegendForm {
        LINE
    }
}
