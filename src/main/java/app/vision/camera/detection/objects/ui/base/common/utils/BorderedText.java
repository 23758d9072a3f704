/*
 * Two paints for box labels built from one text size: textPaint draws white text with a black
 * shadow, and measurePaint, which has the same size, is used for measuring.
 */
package app.vision.camera.detection.objects.ui.base.common.utils;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Paints for box labels: textPaint draws white text with a dark border; measurePaint sizes it.
 */
public class BorderedText {
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint measurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BorderedText(float textSize) {
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        // The shadow blur is one eighth of the text size, so 36 px text gets a 4.5 px black glow.
        textPaint.setShadowLayer(textSize / 8f, 0, 0, Color.BLACK);
        measurePaint.setTextSize(textSize);
    }
}
