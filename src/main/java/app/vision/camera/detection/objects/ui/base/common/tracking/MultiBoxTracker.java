/*
 * Turns each frame's detections into drawable boxes. trackResults is synchronized on the tracker
 * and replaces the whole list, so readers holding the same lock see either the old frame's boxes
 * or the new ones, never a mix. Each box gets a colour by its position in the list, and the label
 * paints are sized once in the constructor.
 */
package app.vision.camera.detection.objects.ui.base.common.tracking;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

import app.vision.camera.detection.objects.ui.base.common.utils.BorderedText;
import app.vision.camera.detection.objects.ui.base.common.utils.Logger;
import ml.model.detection.tflite.objects.api.ObjectDetector;

/**
 * Keeps the boxes of the latest frame's detections, in frame coordinates, each with its own colour,
 * for the overlay to draw. Callers lock on the tracker while they read or change the frame fields.
 */
public class MultiBoxTracker {
    public static final Logger LOGGER = new Logger();
    public static final int[] COLORS = {
            Color.BLUE, Color.RED, Color.GREEN, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.WHITE,
            Color.parseColor("#55FF55"), Color.parseColor("#FFA500"), Color.parseColor("#FF8888")
    };

    /**
     * Frame geometry and the frame-to-canvas matrix belong to the same lock as trackedObjects.
     */
    public int frameWidth;
    public int frameHeight;
    public int sensorOrientation;
    public Matrix frameToCanvasMatrix;
    public final List<TrackedRecognition> trackedObjects = new ArrayList<>();
    public final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final BorderedText borderedText;

    public MultiBoxTracker(Context context) {
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(10.0f);
        // Label size is 18dp converted to pixels, so a display density of 2 gives 36 px text.
        borderedText = new BorderedText(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics()));
    }

    /** Replaces the tracked boxes with the given results, already mapped to frame coordinates. */
    public synchronized void trackResults(List<ObjectDetector.Recognition> results, long timestamp) {
        LOGGER.info("Processing %d results from %d", results.size(), timestamp);
        // The previous frame's boxes are dropped, so an empty result list clears the overlay.
        trackedObjects.clear();
        for (ObjectDetector.Recognition result : results) {
            TrackedRecognition tracked = new TrackedRecognition();
            // The box is copied into a new RectF, so later changes to result.location do not move
            // it.
            tracked.location = new RectF(result.location);
            tracked.detectionConfidence = result.confidence;
            tracked.title = result.title;
            // Colour follows the box's index, so with ten colours the eleventh box (index 10)
            // reuses blue.
            tracked.color = COLORS[trackedObjects.size() % COLORS.length];
            trackedObjects.add(tracked);
        }
    }

    /** One box to draw. */
    public static class TrackedRecognition {
        public RectF location;
        public float detectionConfidence;
        public int color;
        public String title;
    }
}
