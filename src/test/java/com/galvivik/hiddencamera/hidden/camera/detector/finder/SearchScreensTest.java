/*
 * Exercises the three magnetometer screens by calling their onSensorChanged directly with built
 * events. For each screen it checks four things: the microtesla reading, the message for each
 * strength band, and when vibration and sound start. It also checks the live chart fed by a
 * background thread, and that destroying the screen releases the player and ends that thread. The
 * raw sound is registered with the media-player shadow beforehand, so the screens' player can be
 * prepared and played.
 */
package com.galvivik.hiddencamera.hidden.camera.detector.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.widget.TextView;

import com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction.SearchOne;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction.SearchThree;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction.SearchTwo;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.util.DataSource;

/** The three magnetometer screens, each built for real and fed sensor events. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {
    /** Field strengths (µT), one in each band: above 50, 55, 80, 120 and 150. */
    static final float[] BANDS = {53, 55.5f, 80.5f, 120.5f, 150.5f};

    @Before
    public void registerSound() {
        // The device's part: the raw sound is playable media.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.sound),
                new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /**
     * Events go straight to the listener, bypassing SensorManager; the sensor type set here is
     * what the screen branches on.
     */
    static void feed(SensorEventListener screen, int type, float x, float y, float z) {
        screen.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(type))
                .setValues(new float[] {x, y, z}).setTimestamp(1).build());
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Checks the reading text, the graded messages and the alerts of one screen. */
    static void checkScreen(Activity screen, MediaPlayer sound, int messageId, String... messages) {
        SensorEventListener listener = (SensorEventListener) screen;
        String initial = text(screen, messageId);
        // (30, 40, 0) has magnitude 50, shown as "50uT". 50 is not above the lowest band, so the
        // message stays and nothing vibrates.
        feed(listener, Sensor.TYPE_MAGNETIC_FIELD, 30, 40, 0);
        assertEquals("50uT", text(screen, R.id.actual_value));
        assertEquals(initial, text(screen, messageId));
        Vibrator vibrator = (Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE);
        assertFalse(shadowOf(vibrator).isVibrating());

        // An accelerometer event is ignored even though its magnitude of 200 would fall in the top
        // band.
        feed(listener, Sensor.TYPE_ACCELEROMETER, 200, 0, 0);
        assertEquals("50uT", text(screen, R.id.actual_value));
        assertEquals(initial, text(screen, messageId));

        for (int i = 0; i < BANDS.length; i++) {
            // Only y is set, so each value is itself the magnitude. From the third band on (80.5
            // and up) the vibrator and the sound must both be running.
            feed(listener, Sensor.TYPE_MAGNETIC_FIELD, 0, BANDS[i], 0);
            assertEquals(messages[i], text(screen, messageId));
            assertEquals(i >= 2, shadowOf(vibrator).isVibrating());
            assertEquals(i >= 2, sound.isPlaying());
        }
        // The last vibration requested lasts 100 ms.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }

    /** Leaving the screen releases its player and stops its chart feed. */
    static void checkDestroy(ActivityController<?> controller, MediaPlayer sound, Thread feed) throws InterruptedException {
        // Destroy is reached through pause and stop, as in a real exit. The player's END state
        // shows that it was released.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        if (feed != null) {
            // Waits at most one second for the chart thread to exit after destroy.
            feed.join(1000);
            assertFalse(feed.isAlive());
        }
    }

    static void checkChart(Activity screen, LineChart chart) throws InterruptedException {
        feed((SensorEventListener) screen, Sensor.TYPE_MAGNETIC_FIELD, 30, 40, 0);
        // After a reading of 50 the left axis must reach up to 90.
        assertEquals(90f, chart.getAxisLeft().getAxisMaximum(), 1e-3);
        ShadowLooper.idleMainLooper();
        LineDataSet set = chart.getData().getDataSetByIndex(0);
        // The entry count is taken before waiting, because entries are added by the background
        // thread through the main looper. The loop polls for up to about two seconds until the
        // count changes.
        int before = set == null ? 0 : set.getEntryCount();
        for (int i = 0; i < 100 && (set == null || set.getEntryCount() == before); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            set = chart.getData().getDataSetByIndex(0);
        }
        // The newest chart entry holds the latest reading of 50.
        assertEquals(50f, set.getEntryForIndex(set.getEntryCount() - 1).getY(), 1e-3);
    }

    @Test
    public void searchOne() throws InterruptedException {
        ActivityController<SearchOne> controller = Robolectric.buildActivity(SearchOne.class).setup();
        SearchOne screen = controller.get();
        checkScreen(screen, screen.mediaPlayer, R.id.text_data, "Searching...", "Found Small Camera", "Found Small Hidden Camera",
                "Hidden Camera Founded", "Strong Hidden Device Founded");
        checkChart(screen, screen.chart);
        checkDestroy(controller, screen.mediaPlayer, screen.chartThread);
    }

    @Test
    public void searchTwo() throws InterruptedException {
        ActivityController<SearchTwo> controller = Robolectric.buildActivity(SearchTwo.class).setup();
        SearchTwo screen = controller.get();
        checkScreen(screen, screen.mediaPlayer, R.id.text_data, "PC/TV/Phone DETECTED", "Possible  CAMERA/SMALL SPEAKER DETECTED",
                "Possible CAMERA Founded", "HIDDEN CAMERA Founded", "HIGH RADIATIONS Searched");
        // SearchTwo has no chart thread to check, so only the player's release is verified.
        checkDestroy(controller, screen.mediaPlayer, null);
    }

    @Test
    public void searchThree() throws InterruptedException {
        ActivityController<SearchThree> controller = Robolectric.buildActivity(SearchThree.class).setup();
        SearchThree screen = controller.get();
        checkScreen(screen, screen.mediaPlayer, R.id.text, "PC/Television/Phone/Mobile Found", "Possible Phone/SMALL SPEAKER Found",
                "Possible CAMERA Found", "HIDDEN CAMERA Founded", "HIGH Ramification DETECTED");
        checkChart(screen, screen.chart);
        checkDestroy(controller, screen.mediaPlayer, screen.chartThread);
    }
}
