package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's Highlight (the library is not served): this replacement selects
 * no values, so it never makes one.
 */
public class Highlight {
}
