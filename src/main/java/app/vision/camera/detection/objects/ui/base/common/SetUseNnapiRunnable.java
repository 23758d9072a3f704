/*
 * Runnable that carries an on/off choice and, when run, passes it to the activity detector's
 * setUseNNAPI, so the change can be queued.
 */
package app.vision.camera.detection.objects.ui.base.common;

import com.galvivik.hiddencamera.hidden.camera.detector.finder.OD.DetectorActivity;

/**
 * Turns NNAPI on or off in the activity's detector.
 */
public class SetUseNnapiRunnable implements Runnable {
    public final DetectorActivity activity;
    public final boolean useNnapi;

    public SetUseNnapiRunnable(DetectorActivity activity, boolean useNnapi) {
        this.activity = activity;
        this.useNnapi = useNnapi;
    }

    @Override
    public void run() {
        activity.detector.setUseNNAPI(useNnapi);
    }
}
