package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Stand-in for SpeedView's DeluxeSpeedView (the library is not served): the shared gauge in its own colour.
 */
public class DeluxeSpeedView extends Speedometer {

    public DeluxeSpeedView(Context context, AttributeSet attrs) {
        // Draws only the shared arc, in cyan, with none of DeluxeSpeedView's own drawing.
        super(context, attrs, Color.CYAN);
    }
}
