/*
 * Runnable that carries a fixed thread count and, when run, passes it to the activity's detector,
 * so the change can be queued on another thread.
 */
package app.vision.camera.detection.objects.ui.base.common;

import com.galvivik.hiddencamera.hidden.camera.detector.finder.OD.DetectorActivity;

/**
 * Applies a thread count to the activity's detector.
 */
public class SetNumThreadsRunnable implements Runnable {
    public final DetectorActivity activity;
    public final int numThreads;

    public SetNumThreadsRunnable(DetectorActivity activity, int numThreads) {
        this.activity = activity;
        this.numThreads = numThreads;
    }

    @Override
    public void run() {
        activity.detector.setNumThreads(numThreads);
    }
}
