/*
 * Runs synthetic camera frames through the real DetectorActivity under native graphics. A shadow
 * back camera is registered first; each frame is a hand-built YUV_420_888 Image served by a mocked
 * ImageReader. process hands the frame to onImageAvailable, idles the activity's background
 * handler where inference runs, then idles the main looper for the UI updates. The tests then
 * inspect the tracker's boxes, the info texts, what the overlay draws on a recording Canvas, the
 * interpreter's thread and NNAPI settings, and the failure path when no model can be loaded.
 */
package com.galvivik.hiddencamera.hidden.camera.detector.finder.OD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.media.ImageReader;
import android.util.Size;

import com.galvivik.hiddencamera.hidden.camera.detector.finder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.vision.camera.detection.objects.ui.base.common.tracking.MultiBoxTracker;
import org.tensorflow.lite.Interpreter;
import ml.model.detection.tflite.objects.api.TFLiteObjectDetector;

/** Camera frames through the detector, the tracker and the overlay of the real DetectorActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetectorActivityTest {
    /**
     * Every synthetic frame has this size, and the test expects it to be the one reported as the
     * frame size.
     */
    static final int WIDTH = 640, HEIGHT = 480;

    /** A DetectorActivity whose assets hold no model. */
    public static class NoModelDetectorActivity extends DetectorActivity {
        @Override
        public AssetManager getAssets() {
            // A new AssetManager with no asset paths has no model file to open, which drives the
            // failure that missingModelIsReported expects.
            return new AssetManager();
        }
    }

    @Before
    public void addBackCamera() {
        // The device's part: a back camera with two YUV sizes, mounted at 90 degrees.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder()
                        .addOutputSize(ImageFormat.YUV_420_888, new Size(1280, 720))
                        .addOutputSize(ImageFormat.YUV_420_888, new Size(WIDTH, HEIGHT)).build());
        // Camera "0" has both a 1280x720 and a 640x480 YUV size; the test expects frames reported
        // as 640x480.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).addCamera("0", characteristics);
    }

    static Image.Plane plane(final byte[] bytes, final int rowStride, final int pixelStride) {
        // Each getBuffer call wraps the array afresh, so every reader starts at position 0.
        return new Image.Plane() {
            public int getRowStride() { return rowStride; }
            public int getPixelStride() { return pixelStride; }
            public ByteBuffer getBuffer() { return ByteBuffer.wrap(bytes); }
        };
    }

    /** A YUV_420_888 frame from a black picture with a white patch, or none when patch is null. */
    static ImageReader frame(RectF patch) {
        // The Y plane has one byte per pixel. U and V are quarter size, half width by half height,
        // as 4:2:0 sampling needs: 640*480/4 = 76800 bytes.
        byte[] y = new byte[WIDTH * HEIGHT];
        byte[] uv = new byte[WIDTH * HEIGHT / 4];
        // A chroma value of 128 means no colour, so the picture is pure grey levels.
        java.util.Arrays.fill(uv, (byte) 128);
        for (int row = 0; row < HEIGHT; row++) {
            for (int col = 0; col < WIDTH; col++) {
                // Pixel centres are tested, so a patch from 320 to 480 lights columns 320 to 479
                // exactly. Inside the patch Y is 235 (video-range white); everywhere else it is 16
                // (video-range black).
                y[row * WIDTH + col] = (byte) (patch != null && patch.contains(col + .5f, row + .5f) ? 235 : 16);
            }
        }
        // U and V share one array; row stride WIDTH/2 with pixel stride 1 describes planar,
        // unpadded chroma rows.
        final Image.Plane[] planes = {plane(y, WIDTH, 1), plane(uv, WIDTH / 2, 1), plane(uv, WIDTH / 2, 1)};
        Image image = new Image() {
            public int getFormat() { return ImageFormat.YUV_420_888; }
            public int getWidth() { return WIDTH; }
            public int getHeight() { return HEIGHT; }
            public long getTimestamp() { return 0; }
            public int getTransform() { return 0; }
            public int getScalingMode() { return 0; }
            public Plane[] getPlanes() { return planes; }
            public void close() { }
        };
        // Only acquireLatestImage is stubbed, so the activity must take the frame through that
        // call.
        ImageReader reader = mock(ImageReader.class);
        when(reader.acquireLatestImage()).thenReturn(image);
        return reader;
    }

    static void process(DetectorActivity activity, RectF patch) {
        activity.onImageAvailable(frame(patch));
        // Inference is posted to the handler's background looper, which Robolectric runs only when
        // idled. The main looper is idled afterwards because results are handed back to the UI
        // from there.
        shadowOf(activity.handler.getLooper()).idle();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void brightPatchGivesABoxOnTheOverlayAndDarkFrameNone() {
        DetectorActivity activity = Robolectric.buildActivity(DetectorActivity.class).setup().get();
        // The box is 160 by 160 pixels: columns 320 to 480, rows 160 to 320 of the 640x480 frame.
        RectF patch = new RectF(320, 160, 480, 320);
        process(activity, patch);

        assertEquals(1, activity.tracker.trackedObjects.size());
        RectF box = activity.tracker.trackedObjects.get(0).location;
        // Tracked boxes are in frame coordinates and must match the patch within 3 pixels.
        assertEquals(patch.left, box.left, 3);
        assertEquals(patch.top, box.top, 3);
        assertEquals(patch.right, box.right, 3);
        assertEquals(patch.bottom, box.bottom, 3);
        assertEquals("640x480", activity.frameValueTextView.getText().toString());
        assertEquals("300x300", activity.cropValueTextView.getText().toString());
        assertTrue(activity.inferenceTimeTextView.getText().toString().matches("\\d+ms"));

        final List<RectF> drawn = new ArrayList<>();
        final List<String> labels = new ArrayList<>();
        // The bitmap is HEIGHT wide and WIDTH tall (480 by 640), a portrait canvas. The Canvas
        // subclass records rectangles and texts instead of drawing them.
        activity.trackingOverlay.draw(new Canvas(Bitmap.createBitmap(HEIGHT, WIDTH, Bitmap.Config.ARGB_8888)) {
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) { drawn.add(new RectF(rect)); }
            public void drawText(String text, float x, float y, Paint paint) { labels.add(text); }
        });
        assertEquals(1, drawn.size());
        // Rotated 90 degrees onto a portrait canvas of the frame's size: x = HEIGHT - y, y = x.
        assertEquals(HEIGHT - patch.bottom, drawn.get(0).left, 3);
        assertEquals(patch.left, drawn.get(0).top, 3);
        // The label's first text is a percentage with two decimals, such as "87.50%".
        assertTrue(labels.get(0).matches("\\d+\\.\\d\\d%"));

        // An all-black frame must leave the tracker empty rather than keep the earlier box.
        process(activity, null);
        assertTrue(activity.tracker.trackedObjects.isEmpty());
    }

    @Test
    public void threadAndNnapiControlsReachTheInterpreter() {
        DetectorActivity activity = Robolectric.buildActivity(DetectorActivity.class).setup().get();
        // The detector is cast to the TFLite type to reach its Interpreter and read the settings
        // applied to it.
        Interpreter interpreter = ((TFLiteObjectDetector) activity.detector).tfLite;
        activity.findViewById(R.id.plus).performClick();
        activity.findViewById(R.id.plus).performClick();
        // Two plus clicks and one minus click must leave a count of 2.
        activity.findViewById(R.id.minus).performClick();
        activity.findViewById(R.id.api_info_switch).performClick();
        // The changes reach the interpreter on the handler's looper, so it is idled before the
        // interpreter is read.
        shadowOf(activity.handler.getLooper()).idle();
        assertEquals("2", activity.threadsTextView.getText().toString());
        assertEquals(2, interpreter.numThreads);
        assertTrue(interpreter.useNNAPI);
    }

    @Test
    public void missingModelIsReported() {
        DetectorActivity activity = Robolectric.buildActivity(NoModelDetectorActivity.class).setup().get();
        // Construction fails without a model, so the activity shows this toast and finishes.
        assertTrue(ShadowToast.showedToast("Detector could not be initialized"));
        assertTrue(activity.isFinishing());
    }
}
