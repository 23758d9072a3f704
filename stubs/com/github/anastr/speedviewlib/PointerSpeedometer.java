package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Stand-in for SpeedView's PointerSpeedometer (the library is not served): the shared gauge in its own colour.
 */
public class PointerSpeedometer extends Speedometer {

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        // Draws only the shared arc, in magenta, with none of PointerSpeedometer's own drawing.
        super(context, attrs, Color.MAGENTA);
    }
}
