package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for SpeedView's gauges (the library is not served): a small working replacement that
 * keeps the value given to setSpeedAt and draws it as an arc over 0..100 with the number below.
 */
public class Speedometer extends View {
    /**
     * Fixed here, whereas SpeedView's maximum can be set.
     */
    public static final float MAX_SPEED = 100f;

    public float speed;
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Speedometer(Context context, AttributeSet attrs, int color) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSpeedAt(float speed) {
        // The value is kept unclamped, whereas SpeedView limits it to its range. A speed of 150
        // fills the arc but is drawn as 150.
        this.speed = speed;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        arcPaint.setStrokeWidth(stroke);
        RectF oval = new RectF(stroke, stroke, size - stroke, size - stroke);
        arcPaint.setAlpha(60);
        canvas.drawArc(oval, 135f, 270f, false, arcPaint);
        arcPaint.setAlpha(255);
        canvas.drawArc(oval, 135f, 270f * Math.min(speed, MAX_SPEED) / MAX_SPEED, false, arcPaint);
        textPaint.setTextSize(size / 6f);
        canvas.drawText(String.valueOf((int) speed), size / 2f, size * 0.85f, textPaint);
    }
}
