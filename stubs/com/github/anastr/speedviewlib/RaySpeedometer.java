package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Stand-in for SpeedView's RaySpeedometer (the library is not served): the shared gauge in its own colour.
 */
public class RaySpeedometer extends Speedometer {

    public RaySpeedometer(Context context, AttributeSet attrs) {
        // Draws only the shared arc, in yellow, with none of RaySpeedometer's own drawing.
        super(context, attrs, Color.YELLOW);
    }
}
