/*
 * Reads the device magnetometer while the screen is visible and shows each reading four ways: the
 * overall field strength on a pointer gauge and as whole microtesla, the three axis values as
 * text, and a chart whose left axis is rescaled to the latest strength. A graded message is picked
 * from fixed bands of that strength, and the three highest bands also play the alert clip and
 * vibrate. onResume and onPause start and stop the sensor callbacks. A separate worker thread gets
 * this activity and its own task at creation and runs until onDestroy interrupts it.
 */
package com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.Background.SearchOneTask;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.Background.SearchOneWorker;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.R;

import java.text.DecimalFormat;

/**
 * Screen that turns magnetometer readings into a gauge value, per-axis text, a chart ceiling and a
 * graded message; sound and vibration fire above 80 µT.
 */
public class SearchOne extends AppCompatActivity implements SensorEventListener {
    /**
     * Runs the chart worker from the end of onCreate until onDestroy interrupts it, so it keeps
     * running while the activity is paused.
     */
    public Thread chartThread;
    public MediaPlayer mediaPlayer;
    public PointerSpeedometer speedometer;
    public TextView actualValue;
    public LineChart chart;
    public SensorManager sensorManager;
    public TextView textX;
    public TextView textY;
    public TextView textZData,textData;
    /**
     * Latest field strength in µT, the length of the (x, y, z) vector, kept as a field rather than
     * a local.
     */
    public double magnitude;
    public Vibrator vibrator;
    /**
     * Holds one clip, and every player in this class is created from index 0.
     */
    public int[] soundIds = {R.raw.sound};




    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_detection_one);
        // The getColor overload that takes a Theme exists only from API 23, so older devices skip
        // this and keep the theme's status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colormain,getTheme()));
        }
        // Both ad SDKs are initialised before the banner below requests its first ad.
        com.facebook.ads.AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());


        this.actualValue = findViewById(R.id.actual_value);
        this.speedometer = findViewById(R.id.speedometer);
        this.chart = findViewById(R.id.mem_graph);
        this.textX = findViewById(R.id.text_X);
        this.textY = findViewById(R.id.text_Y);
        this.textZData = findViewById(R.id.text_Z);
        this.textData = findViewById(R.id.text_data);
        this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The tone generator and the first two players are released as soon as they exist; only
        // the player created from soundIds[0] further down is kept for alerts.
        ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        toneGenerator.release();
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.release();
        this.mediaPlayer = MediaPlayer.create(this, R.raw.sound);
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }

        // MediaPlayer.create returns null if the clip cannot be prepared, and onSensorChanged
        // checks for that null before each playback.
        this.mediaPlayer = MediaPlayer.create(this, this.soundIds[0]);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED);
        this.chart.getDescription().setEnabled(true);
        this.chart.setTouchEnabled(true);
        this.chart.setDragEnabled(true);
        this.chart.setScaleEnabled(true);
        this.chart.setDrawGridBackground(false);
        this.chart.setPinchZoom(true);
        this.chart.setBackgroundColor(getResources().getColor(R.color.graphone));
        LineData lineData = new LineData();
        // The chart text, legend, axes and grid below are white too.
        lineData.setValueTextColor(Color.WHITE);
        this.chart.setData(lineData);
        this.chart.getDescription().setText("Data");
        this.chart.getDescription().setTextColor(Color.WHITE);
        Legend legend = this.chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextColor(Color.WHITE);
        XAxis xAxis = this.chart.getXAxis();
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setEnabled(true);
        YAxis axisLeft = this.chart.getAxisLeft();
        axisLeft.setTextColor(Color.WHITE);
        // Field strength cannot be negative, so the axis starts at zero, and onSensorChanged
        // resets its maximum on every reading.
        axisLeft.setAxisMinimum(0.0f);
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(Color.WHITE);
        this.chart.getAxisRight().setEnabled(false);



        // Replace any running background thread with a fresh one
        if (this.chartThread != null) {
            this.chartThread.interrupt();
        }
        // The worker and its task both receive this activity, which is how the background thread
        // reaches the chart and the fields above.
        this.chartThread = new Thread(new SearchOneWorker(this, new SearchOneTask(this)));
        this.chartThread.start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        // Stops the background thread with the activity; interrupt only signals it, so the worker
        // decides when to exit.
        this.chartThread.interrupt();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here and registering again in onResume means readings arrive only while
        // the screen is in front.
        this.sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the calibrated magnetic sensor, and only events of that type pass the check in
        // onSensorChanged.
        this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];
            // For example x = 30, y = 40, z = 0 gives sqrt(900 + 1600 + 0) = 50 µT.
            this.magnitude = Math.sqrt(x * x + y * y + z * z);
            // The same strength as a float, for the gauge and the chart axis, which take floats.
            float speed = (float) Math.sqrt(x * x + y * y + z * z);
            this.speedometer.setSpeedAt(speed);
            YAxis axisLeft = this.chart.getAxisLeft();
            // Keeps 40 µT of headroom above the current reading, so a 60 µT reading sets the axis
            // top to 100.
            axisLeft.setAxisMaximum(speed + 40.0f);
            // The int cast truncates, so 54.9 shows as "54uT".
            this.actualValue.setText(((int) this.magnitude) + "uT");
            // "##.#" keeps one decimal place at most, so 12.34 shows as "12.3" and 5.0 as "5".
            this.textX.setText(new DecimalFormat("##.#").format(x));
            this.textY.setText(new DecimalFormat("##.#").format(y));
            this.textZData.setText(new DecimalFormat("##.#").format(z));


            // Each band is open at the bottom and closed at the top. A reading of exactly 50 or
            // below matches no branch, so the previous message stays on screen. For example, 80
            // still gets the message without sound, and 80.1 gets the alert.
            if(magnitude>50 && magnitude <=55)
            {
                textData.setText("Searching...");
            }
            else if (magnitude>55 && magnitude<=80)
            {
                textData.setText("Found Small Camera");
            }
            else if(magnitude>80 && magnitude<=120)
            {
                textData.setText("Found Small Hidden Camera");
                // Creates the player again if it was null, for example when creation failed in
                // onCreate.
                if (this.mediaPlayer == null) {
                    this.mediaPlayer = MediaPlayer.create(this, this.soundIds[0]);
                }
                this.mediaPlayer.start();
                // Vibrates for 100 ms on every reading in this band, so a steady strong field
                // gives repeated pulses.
                this.vibrator.vibrate(100);
            }
            else if (magnitude > 120 && magnitude<=150){
                textData.setText("Hidden Camera Founded");
                if (this.mediaPlayer == null) {
                    this.mediaPlayer = MediaPlayer.create(this, this.soundIds[0]);
                }
                this.mediaPlayer.start();
                this.vibrator.vibrate(100);
            }
            else if(magnitude > 150){
                textData.setText("Strong Hidden Device Founded");
                if (this.mediaPlayer == null) {
                    this.mediaPlayer = MediaPlayer.create(this, this.soundIds[0]);
                }
                this.mediaPlayer.start();
                this.vibrator.vibrate(100);
            }

        }
    }
}
