/*
 * Checks that starting the application enqueues a worker that sets the stored "lock" preference to
 * 0 and then shows a "Done" toast. The test itself only waits for that toast and then reads the
 * preferences file.
 */
package com.galvivik.hiddencamera.hidden.camera.detector.finder;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.data.prefs.store.PrefsHolder;

/** The app's start enqueues the worker that resets the stored lock. */
@RunWith(RobolectricTestRunner.class)
public class LockResetTest {

    @BeforeClass
    public static void forgetEarlierPreferences() {
        // Runs before this test's application starts; the holder may keep an earlier test's preferences.
        PrefsHolder.preferences = null;
    }

    @Test
    public void startResetsTheLockAndSaysDone() throws InterruptedException {
        // The worker runs on a background thread, which has no looper of its own.
        for (int i = 0; i < 100 && !"Done".equals(ShadowToast.getTextOfLatestToast()); i++) {
            // Polls at most 100 times, 20 ms each, so about two seconds. Each pass idles the main
            // looper so that a toast posted from the worker is shown.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        // The default of -1 tells an absent key apart from the 0 the worker writes.
        assertEquals(0, RuntimeEnvironment.getApplication()
                .getSharedPreferences("DeviceDetectorApp", Context.MODE_PRIVATE).getInt("lock", -1));
    }
}
