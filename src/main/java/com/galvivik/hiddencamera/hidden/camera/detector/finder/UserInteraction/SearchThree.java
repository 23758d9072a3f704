/*
 * Shows magnetometer strength on a ray gauge, as whole microtesla, and through a chart whose
 * left-axis ceiling follows each reading. A graded device-type message is picked from fixed
 * strength bands, and above 80 µT each reading also plays the alert clip and vibrates. onResume
 * and onPause register and unregister the sensor listener. A background worker built with this
 * activity and its task runs on its own thread from creation until onDestroy interrupts it. Chart
 * value selection is wired up but has no effect.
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

import com.github.anastr.speedviewlib.RaySpeedometer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.Background.SearchThreeTask;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.Background.SearchThreeWorker;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.R;

public class SearchThree extends AppCompatActivity implements SensorEventListener, OnChartValueSelectedListener {
    /**
     * Started in onCreate and interrupted only in onDestroy, so it keeps running across pauses.
     */
    public Thread chartThread;
    public MediaPlayer mediaPlayer;
    public LineChart chart;
    public RaySpeedometer speedometer;
    public TextView actualValue;
    public SensorManager sensorManager;
    public TextView textView;
    /**
     * Most recent field strength in µT, the length of the three-axis vector.
     */
    public double magnitude;
    public Vibrator vibrator;
    /**
     * Its single entry is the alert clip used for every player created in this class.
     */
    public int[] soundIds = {R.raw.sound};



    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_detection_three);
        com.facebook.ads.AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        // The version guard is needed because the Theme-taking getColor overload appeared in API
        // 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colormain,getTheme()));
        }

        this.actualValue = findViewById(R.id.actual_value);
        this.speedometer = findViewById(R.id.speedometer);
        this.chart = findViewById(R.id.mem_graph);
        this.textView = findViewById(R.id.text);

        this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The tone generator and the first two players are released right away; the player made
        // from soundIds[0] below is the one kept for alerts.
        ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        toneGenerator.release();
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.release();
        this.mediaPlayer = MediaPlayer.create(this, R.raw.sound);
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }


        // MediaPlayer.create can return null, and the alert branches recreate the player when they
        // find it null.
        this.mediaPlayer = MediaPlayer.create(this, this.soundIds[0]);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED);


        // The chart is given this separate anonymous listener, whose callbacks are empty like the
        // activity's own ones, so selecting a point changes nothing.
        this.chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
        this.chart.getDescription().setEnabled(true);

        this.chart.setTouchEnabled(true);
        this.chart.setDragEnabled(true);

        this.chart.setScaleEnabled(true);
        this.chart.setDrawGridBackground(false);
        this.chart.setPinchZoom(true);

        this.chart.setBackgroundColor(Color.parseColor("#EFDA1D"));

        LineData lineData = new LineData();
        // The chart text, legend, axes and grid below are white too.
        lineData.setValueTextColor(Color.WHITE);
        this.chart.setData(lineData);

        this.chart.getDescription().setText("CAM Graph");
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
        // The floor is zero because a vector length is never negative, and the ceiling is set per
        // reading in onSensorChanged.
        axisLeft.setAxisMinimum(0);
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(Color.WHITE);

        this.chart.getAxisRight().setEnabled(false);
        // Replace any running background thread with a fresh one
        if (this.chartThread != null) {
            this.chartThread.interrupt();
        }
        // Both the worker and its task are handed this activity, which gives the thread access to
        // the chart and fields.
        this.chartThread = new Thread(new SearchThreeWorker(this, new SearchThreeTask(this)));
        this.chartThread.start();
    }

    /**
     * Empty, so clearing a selection has no effect.
     */
    @Override
    public void onNothingSelected() {

    }

    /**
     * Empty, so selecting a value has no effect.
     */
    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        // Signals the worker thread to stop along with the activity; how it exits is up to the
        // worker.
        this.chartThread.interrupt();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, this limits readings to while the screen is in front.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the calibrated magnetic field sensor is registered, which matches the type check in
        // onSensorChanged.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
    }


    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {

            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // For example x = 48, y = 64, z = 0 gives sqrt(2304 + 4096) = 80 µT.
            magnitude = Math.sqrt(x * x + y * y + z * z);
            // Float copy of the same strength for the gauge and axis APIs.
            float speed = (float) Math.sqrt(x*x + y*y + z*z);
            speedometer.setSpeedAt(speed);
            // The cast drops the fraction instead of rounding, so 79.9 shows as "79uT".
            actualValue.setText(((int) magnitude) + "uT");

            YAxis axisLeft = this.chart.getAxisLeft();

            // With a 100 µT reading the axis top becomes 140, which leaves room above the current
            // value.
            axisLeft.setAxisMaximum(speed + 40);

            // Bands are (50, 55], (55, 80], (80, 120], (120, 150] and above 150. A reading at or
            // under 50 leaves the last message in place, and exactly 80 still lands in the silent
            // band.
            if(magnitude >50 && magnitude<=55)
            {

                textView.setText("PC/Television/Phone/Mobile Found");
            }
            else if(magnitude >55 && magnitude<=80){
                textView.setText("Possible Phone/SMALL SPEAKER Found");
            }
            else if (magnitude >80 && magnitude<=120){
                textView.setText("Possible CAMERA Found");
                // Recreates the player if it is null, such as after a failed create in onCreate.
                if (this.mediaPlayer == null) {
                    this.mediaPlayer = MediaPlayer.create(this, this.soundIds[0]);
                }
                this.mediaPlayer.start();
                // Each qualifying reading triggers a 100 ms vibration, so a sustained field
                // produces repeated pulses.
                this.vibrator.vibrate(100);

            }
            else if (magnitude >120 && magnitude<=150){
                textView.setText("HIDDEN CAMERA Founded");
                if (this.mediaPlayer == null) {
                    this.mediaPlayer = MediaPlayer.create(this, this.soundIds[0]);
                }
                this.mediaPlayer.start();
                this.vibrator.vibrate(100);
            }
            else if(magnitude >150){
                // Every reading above 150 lands here with no upper bound, so the strongest fields
                // all share this message.
                textView.setText("HIGH Ramification DETECTED");
                if (this.mediaPlayer == null) {
                    this.mediaPlayer = MediaPlayer.create(this, this.soundIds[0]);
                }
                this.mediaPlayer.start();
                this.vibrator.vibrate(100);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
