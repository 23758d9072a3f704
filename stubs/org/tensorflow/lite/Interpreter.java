package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Stand-in for TensorFlow Lite's Interpreter: the served runtime is Android-native code that cannot
 * load on this JVM. It checks that the model is a TFLite file ("TFL3" identifier) but runs no
 * network: for a square RGB input of bytes it reports at most one detection, the box around the
 * bright pixels (channel mean of 200 or more), scored by their mean brightness, class 0; with no
 * bright pixel it reports none. Outputs follow the SSD detection layout: boxes [1][N][4] as
 * (top, left, bottom, right) in 0..1, classes [1][N], scores [1][N], count [1].
 */
public class Interpreter {
    public static final int BRIGHT = 200;

    public int numThreads = 1;
    public boolean useNNAPI = false;

    public Interpreter(ByteBuffer model) {
        byte[] identifier = new byte[4];
        if (model.capacity() < 8) {
            throw new IllegalArgumentException("Not a TFLite model: too short");
        }
        model.position(4);
        model.get(identifier);
        model.rewind();
        if (!"TFL3".equals(new String(identifier, java.nio.charset.StandardCharsets.US_ASCII))) {
            throw new IllegalArgumentException("Not a TFLite model: no TFL3 identifier");
        }
    }

    public void setNumThreads(int numThreads) {
        this.numThreads = numThreads;
    }

    public void setUseNNAPI(boolean useNNAPI) {
        this.useNNAPI = useNNAPI;
    }

    public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
        ByteBuffer input = (ByteBuffer) inputs[0];
        // TFLite uses the input tensor's shape, but here the side comes from capacity alone:
        // 270000 bytes give 90000 pixels and a side of 300. The absolute reads leave the buffer's
        // position unmoved.
        int side = (int) Math.sqrt(input.capacity() / 3);
        int top = side, left = side, bottom = -1, right = -1;
        long sum = 0, count = 0;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                int i = (y * side + x) * 3;
                int mean = ((input.get(i) & 0xFF) + (input.get(i + 1) & 0xFF) + (input.get(i + 2) & 0xFF)) / 3;
                if (mean >= BRIGHT) {
                    top = Math.min(top, y);
                    left = Math.min(left, x);
                    bottom = Math.max(bottom, y);
                    right = Math.max(right, x);
                    sum += mean;
                    count++;
                }
            }
        }
        float[][][] boxes = (float[][][]) outputs.get(0);
        float[][] classes = (float[][]) outputs.get(1);
        float[][] scores = (float[][]) outputs.get(2);
        float[] found = (float[]) outputs.get(3);
        // Only slot 0 and the count are written. With no bright pixel, boxes, classes and scores
        // keep what the caller left, whereas TFLite fills every output.
        found[0] = count == 0 ? 0 : 1;
        if (count > 0) {
            boxes[0][0] = new float[] {(float) top / side, (float) left / side,
                    (float) (bottom + 1) / side, (float) (right + 1) / side};
            classes[0][0] = 0;
            scores[0][0] = sum / (count * 255f);
        }
    }
}
