/*
 * Contract for a detector that returns boxes from a bitmap and whose thread count and NNAPI use
 * can be changed.
 */
package ml.model.detection.tflite.objects.api;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.util.List;

/**
 * Finds objects in a bitmap.
 */
public interface ObjectDetector {

    List<Recognition> recognizeImage(Bitmap bitmap);

    void setNumThreads(int numThreads);

    void setUseNNAPI(boolean isChecked);

    /** One detection: its id, title (may be empty), confidence (0..1) and box in bitmap pixels. */
    class Recognition {
        public final String id;
        public final String title;
        public final Float confidence;
        /**
         * Not final: ProcessImageTask maps it in place from crop to frame coordinates.
         */
        public RectF location;

        public Recognition(String id, String title, Float confidence, RectF location) {
            this.id = id;
            this.title = title;
            this.confidence = confidence;
            this.location = location;
        }
    }
}
