/*
 * Detection step for one frame, run off the UI thread. It times recognizeImage on the activity's
 * cropped bitmap, keeps confident results with a box, maps those boxes into frame coordinates, and
 * gives them to the tracker. It then marks the activity free for the next detection and posts
 * UpdateLabels to the UI thread.
 */
package com.galvivik.hiddencamera.hidden.camera.detector.finder.OD;

import android.graphics.Bitmap;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import ml.model.detection.tflite.objects.api.ObjectDetector;

/**
 * Runs the detector on one cropped frame in the background, hands the confident results in frame
 * coordinates to the tracker and then updates the labels on the UI thread.
 */
public class ProcessImageTask implements Runnable {
    /** Results below this confidence are dropped. */
    public static final float MINIMUM_CONFIDENCE = 0.5f;

    public final DetectorActivity activity;
    public final long timestamp;

    public ProcessImageTask(DetectorActivity activity, long timestamp) {
        this.activity = activity;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        DetectorActivity.LOGGER.info("Running detection on image %d", timestamp);
        final long startTime = SystemClock.uptimeMillis();
        final List<ObjectDetector.Recognition> results = activity.detector.recognizeImage(activity.croppedBitmap);
        // Only the model call is timed, not the mapping and tracking that follow.
        activity.lastProcessingTimeMs = SystemClock.uptimeMillis() - startTime;
        // Done before UpdateLabels is posted, so the labels can read its size.
        activity.cropCopyBitmap = Bitmap.createBitmap(activity.croppedBitmap);

        final List<ObjectDetector.Recognition> mappedRecognitions = new ArrayList<>();
        for (ObjectDetector.Recognition result : results) {
            if (result.location != null && result.confidence >= MINIMUM_CONFIDENCE) {
                // mapRect rewrites result.location in place, from crop pixels to frame pixels.
                activity.cropToFrameTransform.mapRect(result.location);
                mappedRecognitions.add(result);
            }
        }
        activity.tracker.trackResults(mappedRecognitions, timestamp);
        // postInvalidate is used rather than invalidate because this runs off the UI thread.
        activity.trackingOverlay.postInvalidate();
        // Cleared only after the tracker holds this frame's boxes.
        activity.computingDetection = false;
        activity.runOnUiThread(new UpdateLabels(this));
    }

    /**
     * Shows frame size, crop size and last inference time. It touches views, so it must run on the UI
     * thread, and cropCopyBitmap must be set by then.
     */
    public static class UpdateLabels implements Runnable {
        public final ProcessImageTask task;

        public UpdateLabels(ProcessImageTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            this.task.activity.frameValueTextView.setText(this.task.activity.previewWidth + "x" + this.task.activity.previewHeight);
            this.task.activity.cropValueTextView.setText(this.task.activity.cropCopyBitmap.getWidth() + "x" + this.task.activity.cropCopyBitmap.getHeight());
            this.task.activity.inferenceTimeTextView.setText(this.task.activity.lastProcessingTimeMs + "ms");
        }
    }
}
