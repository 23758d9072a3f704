package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Stand-in for MPAndroidChart's LineChart (the library is not served): a small working replacement
 * that draws the view's background, the left axis range (its minimum and maximum as set, with grid
 * lines), each data set's entries as a line across the width, and the description. It takes no
 * touch input, so the gesture settings and the selection listener have nothing to act on.
 */
public class LineChart extends View {
    public LineData data;
    public final Description description = new Description();
    public final Legend legend = new Legend();
    public final XAxis xAxis = new XAxis();
    public final YAxis axisLeft = new YAxis();
    /**
     * Never drawn here, whereas LineChart shows the right axis by default.
     */
    public final YAxis axisRight = new YAxis();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textSize = getResources().getDisplayMetrics().density * 10f;
        float left = textSize * 4f, top = textSize, bottom = getHeight() - textSize * 2f;
        // Unless setAxisMinimum or setAxisMaximum is called, the range stays 0..100, whereas
        // LineChart fits unset limits to the data. The 1e-3 floor keeps an equal minimum and
        // maximum from dividing by zero.
        float min = axisLeft.axisMinimum, range = Math.max(axisLeft.axisMaximum - min, 1e-3f);
        paint.setTextSize(textSize);
        paint.setStrokeWidth(textSize / 5f);
        if (axisLeft.enabled) {
            paint.setColor(axisLeft.gridColor);
            if (axisLeft.drawGridLines) {
                canvas.drawLine(left, top, getWidth(), top, paint);
                canvas.drawLine(left, bottom, getWidth(), bottom, paint);
            }
            paint.setColor(axisLeft.textColor);
            canvas.drawText(String.valueOf((int) axisLeft.axisMaximum), 0, top + textSize / 2f, paint);
            canvas.drawText(String.valueOf((int) min), 0, bottom, paint);
        }
        for (int s = 0; data != null && s < data.dataSets.size(); s++) {
            LineDataSet set = data.dataSets.get(s);
            paint.setColor(set.color);
            // Points are spaced by index, not by Entry.x as in LineChart. With density 1, left is
            // 40, so 5 entries on a 400-wide view give a step of 360 / 4 = 90.
            float step = (getWidth() - left) / Math.max(set.getEntryCount() - 1, 1);
            for (int i = 1; i < set.getEntryCount(); i++) {
                canvas.drawLine(left + (i - 1) * step, bottom - (set.getEntryForIndex(i - 1).y - min) / range * (bottom - top),
                        left + i * step, bottom - (set.getEntryForIndex(i).y - min) / range * (bottom - top), paint);
            }
        }
        if (description.enabled) {
            paint.setColor(description.textColor);
            canvas.drawText(description.text, getWidth() - paint.measureText(description.text), getHeight() - textSize / 2f, paint);
        }
    }
}
