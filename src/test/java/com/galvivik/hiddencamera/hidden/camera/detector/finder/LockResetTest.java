package com.galvivik.hiddencamera.hidden.camera.detector.finder;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.data.prefs.store.PrefsHolder;

/** J10: the app's start enqueues the worker that resets the stored lock. */
@RunWith(RobolectricTestRunner.class)
public class LockResetTest {

    @Test
    public void startResetsTheLock() {
        // This test's application is new; the holder may still keep an earlier test's preferences.
        PrefsHolder.preferences = null;
        SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences("DeviceDetectorApp", Context.MODE_PRIVATE);
        preferences.edit().putInt("lock", 1).commit();
        ShadowLooper.idleMainLooper();
        assertEquals(0, preferences.getInt("lock", -1));
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
    }
}
