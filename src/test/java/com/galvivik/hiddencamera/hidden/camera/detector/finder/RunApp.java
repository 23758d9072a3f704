/*
 * Launches the app the way the launcher would, for a user who has granted the camera permission.
 * It then builds whatever screen Splash started and prints that screen's name and every text in
 * its view tree.
 */
package com.galvivik.hiddencamera.hidden.camera.detector.finder;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start: the launcher opens Splash for a user who has allowed the camera; after its 3 s this
 * prints the screen then on top and its texts. No assertions. Run with `mvn -q test -Dtest=RunApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The launcher's intent comes from the package manager, so Splash receives the same intent
        // a real launch would give it.
        Activity splash = Robolectric.buildActivity(Splash.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Robolectric only records the start, so the activity named in the recorded intent is
        // built and set up here by reflection.
        Activity top = Robolectric.buildActivity(
                Class.forName(shadowOf(splash).getNextStartedActivity().getComponent().getClassName())
                        .asSubclass(Activity.class)).setup().get();
        System.out.println("Screen on top: " + top.getClass().getSimpleName());
        printTexts(top.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth-first and prints each TextView's text, which also covers subclasses
     * such as buttons. Views that are neither TextViews nor groups are skipped.
     */
    public static void printTexts(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
