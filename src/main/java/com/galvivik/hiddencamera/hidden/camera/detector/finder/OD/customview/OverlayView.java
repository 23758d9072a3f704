/*
 * Transparent view that, after its own drawing, calls each registered DrawCallback in the order
 * they were added.
 */
package com.galvivik.hiddencamera.hidden.camera.detector.finder.OD.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A transparent view drawn over the camera preview by its callbacks.
 */
public class OverlayView extends View {
    /**
     * A copy-on-write list lets callbacks be added while draw iterates over it.
     */
    public final List<DrawCallback> listeners = new CopyOnWriteArrayList<>();

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        for (DrawCallback callback : listeners) {
            callback.drawOn(canvas);
        }
    }

    /** Draws one layer of the overlay. */
    public interface DrawCallback {
        void drawOn(Canvas canvas);
    }
}
