/*
 * Runs a TFLite object detector on camera preview frames and draws labelled, tracked boxes on an
 * overlay. onPreviewSizeChosen runs once the preview size is known. It builds the detector, the
 * bitmaps, the frame-to-crop matrices and the MultiBoxTracker, and registers the overlay's draw
 * callback. processImage then handles each frame: it copies the frame into rgbFrameBitmap, scales
 * it into a 300x300 crop and passes it to a background ProcessImageTask. It drops frames while
 * computingDetection is true. The draw callback and the size setup both lock on the tracker before
 * they touch its frame size and orientation.
 */
package com.galvivik.hiddencamera.hidden.camera.detector.finder.OD;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.ImageReader;
import android.text.TextUtils;
import android.util.Size;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.widget.Toast;

import com.galvivik.hiddencamera.hidden.camera.detector.finder.OD.customview.OverlayView;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.R;

import app.vision.camera.detection.objects.ui.base.common.CameraActivity;
import app.vision.camera.detection.objects.ui.base.common.SetNumThreadsRunnable;
import app.vision.camera.detection.objects.ui.base.common.SetUseNnapiRunnable;
import app.vision.camera.detection.objects.ui.base.common.tracking.MultiBoxTracker;
import app.vision.camera.detection.objects.ui.base.common.utils.BorderedText;
import app.vision.camera.detection.objects.ui.base.common.utils.ImageUtils;
import app.vision.camera.detection.objects.ui.base.common.utils.Logger;

import java.io.IOException;

import ml.model.detection.tflite.objects.api.ObjectDetector;
import ml.model.detection.tflite.objects.api.TFLiteObjectDetector;

/**
 * An activity that runs an object detector on camera frames and draws the detections
 * on an overlay.
 */
public class DetectorActivity extends CameraActivity implements ImageReader.OnImageAvailableListener
{
    public static final Logger LOGGER = new Logger();

    public static final DetectorMode MODE = DetectorMode.TF_OD_API;

    /**
     * Passed to ImageUtils.getTransformationMatrix when the frame-to-crop mapping is built.
     */
    private static final boolean MAINTAIN_ASPECT = false;

    /**
     * Returned by getDesiredPreviewFrameSize; the size actually used arrives later in
     * onPreviewSizeChosen.
     */
    public static final Size DESIRED_PREVIEW_SIZE = new Size(640, 480);

    public OverlayView trackingOverlay;
    /**
     * Camera rotation minus display rotation, in degrees; the value can be negative, e.g. 90 - 270
     * = -180.
     */
    public Integer sensorOrientation;

    public ObjectDetector detector;

    public long lastProcessingTimeMs;
    /**
     * Full-size preview frame in ARGB, filled from rgbBytes on each processed frame.
     */
    public Bitmap rgbFrameBitmap = null;
    /**
     * Each frame is scaled into this 300x300 bitmap before the background task runs.
     */
    public Bitmap croppedBitmap = null;
    public Bitmap cropCopyBitmap = null;

    /**
     * Set to true when a frame is handed to the background; while it stays true, processImage
     * drops new frames.
     */
    public boolean computingDetection = false;

    /**
     * Frame counter, raised on every processImage call including dropped frames, and passed to
     * ProcessImageTask.
     */
    public long timestamp = 0;

    public Matrix frameToCropTransform;
    /**
     * Inverse of frameToCropTransform; it maps points in the 300x300 crop back to preview-frame
     * coordinates.
     */
    public Matrix cropToFrameTransform;

    public MultiBoxTracker tracker;

    public BorderedText borderedText;

    @Override
    public void onPreviewSizeChosen(final Size size, final int rotation) {
        // 10 dp in pixels, e.g. 30 px on a screen with density 3.0.
        final float textSizePx =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        borderedText = new BorderedText(textSizePx);
        borderedText.textPaint.setTypeface(Typeface.MONOSPACE);
        borderedText.measurePaint.setTypeface(Typeface.MONOSPACE);

        tracker = new MultiBoxTracker(this);



            // finish() does not return from this method, so the setup below still runs after a
            // failure.
            try {
                detector = new TFLiteObjectDetector(this,"detect.tflite");
            } catch (final IOException e)
            {
                e.printStackTrace();
                LOGGER.error(e, "Exception initializing Detector!");
                Toast toast =
                        Toast.makeText(
                                getApplicationContext(), "Detector could not be initialized", Toast.LENGTH_SHORT);
                toast.show();
                finish();
            }

        this.previewWidth = size.getWidth();
        this.previewHeight = size.getHeight();

        Display display = getWindowManager().getDefaultDisplay();
        int screenOrientation = display.getRotation();

        // Turns the display's rotation constant into degrees so it can be subtracted from the
        // camera rotation.
        int r = 0;
        switch (screenOrientation) {
            case Surface.ROTATION_90:
                r = 90;
                break;
            case Surface.ROTATION_180:
                r = 180;

                break;
            case Surface.ROTATION_270:
                r = 270;
                break;
            case Surface.ROTATION_0:
                r = 0;
                break;
        }

        // Example: a camera rotation of 90 on a display at ROTATION_90 gives 0; at ROTATION_0 it
        // gives 90.
        sensorOrientation = rotation - r;

        LOGGER.info("Camera orientation relative to screen canvas: %d", sensorOrientation);

        LOGGER.info("Initializing at size %dx%d", this.previewWidth, this.previewHeight);
        rgbFrameBitmap = Bitmap.createBitmap(this.previewWidth, this.previewHeight, Bitmap.Config.ARGB_8888);
        croppedBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);

        // Scales, and rotates by sensorOrientation, the whole preview frame onto the 300x300 crop.
        frameToCropTransform =
                ImageUtils.getTransformationMatrix(
                        this.previewWidth,
                        this.previewHeight,
                        300,
                        300,
                        sensorOrientation,
                        MAINTAIN_ASPECT);

        cropToFrameTransform = new Matrix();
        // invert writes the inverse into cropToFrameTransform, which must exist first, hence the
        // new Matrix above.
        frameToCropTransform.invert(cropToFrameTransform);

        trackingOverlay = findViewById(R.id.tracking_overlay);
        OverlayView.DrawCallback drawCallback = new OverlayView.DrawCallback() {
            @Override
            public void drawOn(final Canvas c)
            {
                // Scale the frame onto the canvas and draw every tracked box with its label
                MultiBoxTracker boxTracker = tracker;
                // Takes the same lock as the geometry update at the end of onPreviewSizeChosen, so
                // the frame size and orientation are read consistently.
                synchronized (boxTracker) {
                    // A sensor turned 90 degrees relative to the screen swaps the frame's width
                    // and height on the canvas.
                    boolean rotated = boxTracker.sensorOrientation % 180 == 90;
                    // The largest scale that fits the possibly rotated frame inside the canvas.
                    // For a rotated 640x480 frame on a 1080x1920 canvas: min(1920/640, 1080/480) =
                    // min(3.0, 2.25) = 2.25.
                    float multiplier = Math.min(
                            (float) c.getHeight() / (rotated ? boxTracker.frameWidth : boxTracker.frameHeight),
                            (float) c.getWidth() / (rotated ? boxTracker.frameHeight : boxTracker.frameWidth));
                    int frameWidth = boxTracker.frameWidth;
                    int frameHeight = boxTracker.frameHeight;
                    // Rebuilt on every draw so canvas size changes take effect; with the example
                    // above the target is 480*2.25 = 1080 by 640*2.25 = 1440.
                    boxTracker.frameToCanvasMatrix = ImageUtils.getTransformationMatrix(
                            frameWidth,
                            frameHeight,
                            (int) ((rotated ? frameHeight : frameWidth) * multiplier),
                            (int) (multiplier * (rotated ? frameWidth : frameHeight)),
                            boxTracker.sensorOrientation,
                            false);
                    for (MultiBoxTracker.TrackedRecognition recognition : boxTracker.trackedObjects) {
                        RectF trackedPos = new RectF(recognition.location);
                        boxTracker.frameToCanvasMatrix.mapRect(trackedPos);
                        boxTracker.boxPaint.setColor(recognition.color);
                        // The corner radius is one eighth of the shorter side, e.g. 8 px for a
                        // 64x100 box.
                        float cornerSize = Math.min(trackedPos.width(), trackedPos.height()) / 8.0f;
                        c.drawRoundRect(trackedPos, cornerSize, cornerSize, boxTracker.boxPaint);
                        // Confidence is shown as a percentage with two decimals; 0.873 with title
                        // "person" becomes "person 87.30", and then "%" is added. An empty title
                        // leaves only the number.
                        String labelString = !TextUtils.isEmpty(recognition.title)
                                ? String.format("%s %.2f", recognition.title, recognition.detectionConfidence * 100.0f)
                                : String.format("%.2f", recognition.detectionConfidence * 100.0f);
                        BorderedText labelText = boxTracker.borderedText;
                        float posX = trackedPos.left + cornerSize;
                        float posY = trackedPos.top;
                        String text = labelString + "%";
                        Paint bgPaint = boxTracker.boxPaint;
                        float width = labelText.measurePaint.measureText(text);
                        float textSize = labelText.measurePaint.getTextSize();
                        // A copy, so the fill style and alpha do not alter the shared boxPaint
                        // used for the next box outline.
                        Paint paint = new Paint(bgPaint);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setAlpha(160);
                        // A fill in the box colour at alpha 160 of 255, as wide as the measured
                        // text and one text height tall at the box's top edge.
                        c.drawRect(posX, posY + (int) textSize, posX + (int) width, posY, paint);
                        c.drawText(text, posX, posY + textSize, labelText.textPaint);
                    }
                }
            }
        };
        // Added to the overlay's listeners list; processImage invalidates the overlay on every
        // frame.
        trackingOverlay.listeners.add(drawCallback);

        // Publishes the frame geometry under the tracker lock that the draw callback also takes.
        synchronized (tracker) {
            tracker.frameWidth = this.previewWidth;
            tracker.frameHeight = this.previewHeight;
            tracker.sensorOrientation = sensorOrientation;
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.tfe_od_camera_connection_fragment_tracking;
    }

    @Override
    public Size getDesiredPreviewFrameSize() {
        return DESIRED_PREVIEW_SIZE;
    }

    @Override
    public void processImage() {
        ++timestamp;

        // A redraw is requested for every frame, dropped ones included; postInvalidate may be
        // called from a thread other than the UI thread.
        trackingOverlay.postInvalidate();

        // A dropped frame still runs postInferenceCallback, as a processed frame does below.
        if (computingDetection)
        {
            if (this.postInferenceCallback != null)
            {
                this.postInferenceCallback.run();
            }
            return;
        }
        computingDetection = true;
        LOGGER.info("Preparing image " + timestamp + " for detection in bg thread.");

        // Runs the frame conversion before rgbBytes is copied into rgbFrameBitmap.
        imageConverter.run();

        // The stride is previewWidth because rgbBytes stores the rows back to back.
        rgbFrameBitmap.setPixels(this.rgbBytes, 0, this.previewWidth, 0, 0, this.previewWidth, this.previewHeight);

        if (this.postInferenceCallback != null)
        {
            this.postInferenceCallback.run();
        }

        final Canvas canvas = new Canvas(croppedBitmap);
        // Draws the full frame into croppedBitmap through frameToCropTransform, e.g. 640x480 down
        // to 300x300.
        canvas.drawBitmap(rgbFrameBitmap, frameToCropTransform, null);

        // Detection runs off this thread; the task receives this frame's timestamp.
        runInBackground(new ProcessImageTask(this,timestamp));
    }

    @Override
    public void setNumThreads(final int numThreads)
    {
        // Like detection, the thread-count change runs through runInBackground and not on the
        // calling thread.
        runInBackground(new SetNumThreadsRunnable(this, numThreads));
    }

    @Override
    public void setUseNnapi(boolean isChecked)
    {
        runInBackground(new SetUseNnapiRunnable(this, isChecked));
    }

    // Which detection model to use.
    public enum DetectorMode {
        TF_OD_API;
    }
}
