package com.galvivik.hiddencamera.hidden.camera.detector.finder.OD;

/**
 * Shows frame size, crop size and last inference time. It touches views, so it must run on the UI
 * thread, and cropCopyBitmap must be set by then.
 */
public class ProcessImageTask$UpdateLabels implements Runnable {
    public final ProcessImageTask task;

    public ProcessImageTask$UpdateLabels(ProcessImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.frameValueTextView.setText(this.task.activity.previewWidth + "x" + this.task.activity.previewHeight);
        this.task.activity.cropValueTextView.setText(this.task.activity.cropCopyBitmap.getWidth() + "x" + this.task.activity.cropCopyBitmap.getHeight());
        this.task.activity.inferenceTimeTextView.setText(this.task.activity.lastProcessingTimeMs + "ms");
    }
}
