/*
 * Wraps a TensorFlow Lite interpreter built from a memory-mapped model asset. recognizeImage packs
 * the bitmap into a byte buffer of RGB values, runs the model into four output arrays, and turns
 * up to NUM_DETECTIONS boxes into Recognitions in input pixels. Both recognizeImage buffers are
 * fields reused on every call.
 */
package ml.model.detection.tflite.objects.api;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.RectF;

import org.tensorflow.lite.Interpreter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Object detector over a TensorFlow Lite SSD model from the app's assets: a quantized
 * INPUT_SIZE x INPUT_SIZE RGB input, and outputs of boxes, classes, scores and count. No label list
 * ships with the model, so results carry an empty title.
 */
public class TFLiteObjectDetector implements ObjectDetector {
    public static final int INPUT_SIZE = 300;
    public static final int NUM_DETECTIONS = 10;

    public final Interpreter tfLite;
    public final int[] intValues = new int[INPUT_SIZE * INPUT_SIZE];
    /**
     * One byte per channel with alpha dropped: 300 * 300 * 3 = 270000 bytes.
     */
    public final ByteBuffer imgData =
            ByteBuffer.allocateDirect(INPUT_SIZE * INPUT_SIZE * 3).order(ByteOrder.nativeOrder());

    public TFLiteObjectDetector(Context context, String modelFile) throws IOException {
        try (AssetFileDescriptor fileDescriptor = context.getAssets().openFd(modelFile);
             FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor())) {
            // The start offset and declared length map just the model's bytes out of the packaged
            // asset, and the mapping stays in use after the stream closes.
            tfLite = new Interpreter(inputStream.getChannel().map(FileChannel.MapMode.READ_ONLY,
                    fileDescriptor.getStartOffset(), fileDescriptor.getDeclaredLength()));
        }
    }

    @Override
    public List<Recognition> recognizeImage(Bitmap bitmap) {
        // The bitmap must be exactly INPUT_SIZE x INPUT_SIZE, so that its pixels exactly fill
        // intValues.
        bitmap.getPixels(intValues, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Rewinding makes each call refill the buffer from position 0.
        imgData.rewind();
        for (int pixel : intValues) {
            imgData.put((byte) ((pixel >> 16) & 0xFF));
            imgData.put((byte) ((pixel >> 8) & 0xFF));
            imgData.put((byte) (pixel & 0xFF));
        }
        float[][][] outputLocations = new float[1][NUM_DETECTIONS][4];
        float[][] outputClasses = new float[1][NUM_DETECTIONS];
        float[][] outputScores = new float[1][NUM_DETECTIONS];
        float[] numDetections = new float[1];
        Map<Integer, Object> outputMap = new HashMap<>();
        outputMap.put(0, outputLocations);
        outputMap.put(1, outputClasses);
        outputMap.put(2, outputScores);
        outputMap.put(3, numDetections);
        tfLite.runForMultipleInputsOutputs(new Object[] {imgData}, outputMap);

        // Boxes come as (top, left, bottom, right) in 0..1 of the input.
        List<Recognition> recognitions = new ArrayList<>();
        // The count comes back as a float and is capped at NUM_DETECTIONS.
        for (int i = 0; i < Math.min(NUM_DETECTIONS, (int) numDetections[0]); i++) {
            // Reorders and scales, so (0.1, 0.2, 0.5, 0.6) becomes left 60, top 30, right 180,
            // bottom 150.
            RectF detection = new RectF(
                    outputLocations[0][i][1] * INPUT_SIZE,
                    outputLocations[0][i][0] * INPUT_SIZE,
                    outputLocations[0][i][3] * INPUT_SIZE,
                    outputLocations[0][i][2] * INPUT_SIZE);
            // The id is the output index as a string, and the title is empty.
            recognitions.add(new Recognition("" + i, "", outputScores[0][i], detection));
        }
        return recognitions;
    }

    @Override
    public void setNumThreads(int numThreads) {
        tfLite.setNumThreads(numThreads);
    }

    @Override
    public void setUseNNAPI(boolean isChecked) {
        tfLite.setUseNNAPI(isChecked);
    }
}
