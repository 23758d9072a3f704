/*
 * Runs a Camera2 preview that feeds object detection. onCreate wires the views and picks the back
 * camera and frame size. onResume starts a background handler thread and opens the camera, and
 * startPreview streams frames to an ImageReader and, once it exists, to the TextureView. Each
 * frame reaches onImageAvailable on the background thread, which copies the YUV planes and calls
 * the subclass's processImage with imageConverter and postInferenceCallback ready to run. onPause
 * closes the camera and reader and joins the thread, so onResume and onPause must alternate.
 */
package app.vision.camera.detection.objects.ui.base.common;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvivik.hiddencamera.hidden.camera.detector.finder.R;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.vision.camera.detection.objects.ui.base.common.utils.ImageUtils;
import app.vision.camera.detection.objects.ui.base.common.utils.Logger;

/**
 * Streams YUV frames from the back camera (Camera2) into an ImageReader, shows the preview on the
 * layout's TextureView, and hands each frame to processImage() with a converter to ARGB pixels.
 * Subclasses give the layout and the desired frame size, and set up on onPreviewSizeChosen.
 */
public abstract class CameraActivity extends AppCompatActivity
        implements ImageReader.OnImageAvailableListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static final Logger LOGGER = new Logger();
    /** Thread counts the minus and plus buttons step between. */
    public static final int MIN_THREADS = 1, MAX_THREADS = 9;

    /**
     * Used to size rgbBytes and by the converter; nothing in this class assigns them, so a
     * subclass must set them before the first frame arrives.
     */
    public int previewWidth = 0;
    public int previewHeight = 0;
    /**
     * ARGB output of imageConverter, allocated on the first frame and reused for every later
     * frame.
     */
    public int[] rgbBytes;
    /**
     * Copies of the current frame's Y, U and V planes, overwritten on every frame; the converter
     * reads these, not the Image.
     */
    public final byte[][] yuvBytes = new byte[3][];
    /**
     * Rebuilt for each frame in onImageAvailable; running it fills rgbBytes from that frame's
     * plane copies.
     */
    public Runnable imageConverter;
    /**
     * Rebuilt for each frame; running it closes the frame's Image, which frees a slot in
     * previewReader.
     */
    public Runnable postInferenceCallback;
    public TextView frameValueTextView, cropValueTextView, inferenceTimeTextView, threadsTextView;
    public TextureView textureView;
    /**
     * Created in onResume and quit in onPause; handler posts to it, and it also receives the
     * ImageReader callbacks.
     */
    public HandlerThread handlerThread;
    public Handler handler;
    /**
     * Back camera picked by chooseCamera; it stays null when there is none, and then onResume
     * opens nothing.
     */
    public String cameraId;
    public Size previewSize;
    /**
     * Set on the main thread when the camera opens and cleared on disconnect, error or onPause;
     * startPreview does nothing while it is null.
     */
    public CameraDevice cameraDevice;
    public ImageReader previewReader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout from getLayoutId must contain every view looked up below, including plus,
        // minus and api_info_switch.
        setContentView(getLayoutId());
        textureView = findViewById(R.id.texture);
        frameValueTextView = findViewById(R.id.frame_info);
        cropValueTextView = findViewById(R.id.crop_info);
        inferenceTimeTextView = findViewById(R.id.inference_info);
        threadsTextView = findViewById(R.id.threads);
        findViewById(R.id.plus).setOnClickListener(this);
        findViewById(R.id.minus).setOnClickListener(this);
        ((CompoundButton) findViewById(R.id.api_info_switch)).setOnCheckedChangeListener(this);
        // The texture may become ready before or after the camera opens; a call from whichever
        // comes first either returns early or starts a session without the TextureView, and the
        // second call finds both ready.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                startPreview();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        // Runs once per creation, so cameraId and previewSize are fixed before onResume first
        // reads them.
        chooseCamera();
    }

    /** Picks the back camera and its YUV output size nearest the desired one. */
    public void chooseCamera() {
        CameraManager manager = getSystemService(CameraManager.class);
        Size desired = getDesiredPreviewFrameSize();
        try {
            // Only the first back-facing camera in the list is used; the method returns right
            // after handling it.
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing == null || facing != CameraCharacteristics.LENS_FACING_BACK) {
                    continue;
                }
                // Keeps the YUV size nearest the desired one; with 640x480 desired, 640x360
                // (distance 120) beats 800x600 (distance 280), and on a tie the earlier size stays
                // because the test is strict.
                for (Size size : characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                        .getOutputSizes(ImageFormat.YUV_420_888)) {
                    if (previewSize == null || distance(size, desired) < distance(previewSize, desired)) {
                        previewSize = size;
                    }
                }
                cameraId = id;
                LOGGER.info("Camera %s, preview size %s", id, previewSize);
                // The sensor orientation, in degrees as Camera2 reports it, is passed on as the
                // rotation.
                onPreviewSizeChosen(previewSize, characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION));
                return;
            }
            // Without a back camera, cameraId stays null and onPreviewSizeChosen is never called.
            LOGGER.info("No back camera");
        } catch (CameraAccessException e) {
            LOGGER.error(e, "Cannot read the cameras");
        }
    }

    /**
     * Sum of the width and height differences; 640x360 against 640x480 gives 0 + 120 = 120.
     */
    public static int distance(Size size, Size desired) {
        return Math.abs(size.getWidth() - desired.getWidth()) + Math.abs(size.getHeight() - desired.getHeight());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The thread starts before the cameraId check, so onPause always finds one to quit.
        handlerThread = new HandlerThread("inference");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        if (cameraId == null) {
            return;
        }
        // Holds at most two Images; each frame stays acquired until postInferenceCallback closes
        // it, so processImage must run that callback or the reader runs out of Images.
        previewReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, 2);
        // Frame callbacks run on the background handler, so onImageAvailable and processImage stay
        // off the UI thread.
        previewReader.setOnImageAvailableListener(this, handler);
        try {
            // Camera state callbacks are posted to the main looper, so cameraDevice is written
            // only on the main thread.
            getSystemService(CameraManager.class).openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    cameraDevice = camera;
                    startPreview();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    camera.close();
                    cameraDevice = null;
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    LOGGER.info("Camera error %d", error);
                    // An error is handled like a disconnect: the device is closed and forgotten,
                    // and no retry follows.
                    onDisconnected(camera);
                }
            }, new Handler(getMainLooper()));
        } catch (CameraAccessException | SecurityException e) {
            LOGGER.error(e, "Cannot open camera %s", cameraId);
        }
    }

    /** Starts the frame stream into the ImageReader, and into the TextureView once it is ready. */
    public void startPreview() {
        if (cameraDevice == null) {
            return;
        }
        List<Surface> surfaces = new ArrayList<>();
        // The ImageReader is always a target, so detection frames flow even before the TextureView
        // is ready.
        surfaces.add(previewReader.getSurface());
        if (textureView.isAvailable()) {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // The texture's buffer takes the camera size so the preview stream matches the chosen
            // output size.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            surfaces.add(new Surface(texture));
        }
        try {
            // Every session surface is also a request target, so each one receives every preview
            // frame.
            final CaptureRequest.Builder request = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            for (Surface surface : surfaces) {
                request.addTarget(surface);
            }
            // A new session replaces any earlier one on the device; this is how the second call
            // adds the TextureView.
            cameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    try {
                        // Repeats the preview request until the session or device closes; no
                        // capture listener is used.
                        session.setRepeatingRequest(request.build(), null, null);
                    } catch (CameraAccessException | IllegalStateException e) {
                        LOGGER.error(e, "Cannot start the preview");
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    LOGGER.info("Capture session failed");
                }
            }, new Handler(getMainLooper()));
        } catch (CameraAccessException e) {
            LOGGER.error(e, "Cannot start the preview");
        }
    }

    @Override
    public void onPause() {
        // The camera closes first, so the stream into the reader stops before the reader is
        // closed.
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (previewReader != null) {
            previewReader.close();
            previewReader = null;
        }
        // quitSafely lets work already queued finish, and join waits for it, so no background task
        // outlives the pause.
        handlerThread.quitSafely();
        try {
            handlerThread.join();
        } catch (InterruptedException e) {
            LOGGER.error(e, "Interrupted while stopping the background thread");
        }
        // With handler null, runInBackground drops work posted after the pause.
        handlerThread = null;
        handler = null;
        super.onPause();
    }

    /**
     * Posts to the background thread while resumed; between onPause and onResume the runnable is
     * silently dropped.
     */
    public synchronized void runInBackground(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        }
    }

    /** Takes the latest camera frame and hands it to processImage(). */
    @Override
    public void onImageAvailable(ImageReader reader) {
        // Sized from previewWidth * previewHeight on first use only; 640x480 gives 307200 ints,
        // and a later size change is not picked up.
        if (rgbBytes == null) {
            rgbBytes = new int[previewWidth * previewHeight];
        }
        // Takes the newest frame and discards older queued ones; returns null when none is
        // pending.
        final Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        final Image.Plane[] planes = image.getPlanes();
        for (int i = 0; i < planes.length; i++) {
            ByteBuffer buffer = planes[i].getBuffer();
            // Each plane is copied into a fresh array, so the converter never reads the Image's
            // own buffers.
            yuvBytes[i] = new byte[buffer.remaining()];
            buffer.get(yuvBytes[i]);
        }
        final int yRowStride = planes[0].getRowStride();
        // U and V share plane 1's strides; the converter applies them to plane 2 as well.
        final int uvRowStride = planes[1].getRowStride();
        final int uvPixelStride = planes[1].getPixelStride();
        // Built but not run here; processImage decides when, and on which thread, the frame is
        // converted.
        imageConverter = new Runnable() {
            @Override
            public void run() {
                ImageUtils.convertYUV420ToARGB8888(yuvBytes[0], yuvBytes[1], yuvBytes[2], previewWidth, previewHeight,
                        yRowStride, uvRowStride, uvPixelStride, rgbBytes);
            }
        };
        postInferenceCallback = new Runnable() {
            @Override
            public void run() {
                image.close();
            }
        };
        // Runs on the background thread, after both runnables for this frame are in place.
        processImage();
    }

    /** The minus and plus buttons step the thread count shown in the layout. */
    @Override
    public void onClick(View view) {
        // The current count is read back from the label, which must hold a plain integer.
        int numThreads = Integer.parseInt(threadsTextView.getText().toString().trim());
        // At 4, plus gives 5; at 9 (MAX_THREADS), plus changes nothing and returns before
        // setNumThreads, and other views return the same way.
        if (view.getId() == R.id.plus && numThreads < MAX_THREADS) {
            numThreads++;
        } else if (view.getId() == R.id.minus && numThreads > MIN_THREADS) {
            numThreads--;
        } else {
            return;
        }
        threadsTextView.setText(String.valueOf(numThreads));
        setNumThreads(numThreads);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setUseNnapi(isChecked);
    }

    /**
     * Called from chooseCamera during onCreate with the chosen size and the sensor orientation.
     */
    public abstract void onPreviewSizeChosen(Size size, int rotation);

    public abstract int getLayoutId();

    /**
     * Target for chooseCamera, which picks the YUV output size with the smallest summed width and
     * height difference.
     */
    public abstract Size getDesiredPreviewFrameSize();

    public abstract void processImage();

    public abstract void setNumThreads(int numThreads);

    public abstract void setUseNnapi(boolean isChecked);
}
