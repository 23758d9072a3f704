/*
 * Turns magnetometer readings into a deluxe gauge value, a whole-microtesla label, per-axis text
 * and a graded message chosen from fixed strength bands. Readings above 80 µT also play the alert
 * clip and vibrate. The sensor listener is registered in onResume and removed in onPause, so
 * updates arrive only while the screen is visible. Unlike the other search screens, it has no
 * chart and no background thread.
 */
package com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction;

import android.content.Context;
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

import com.github.anastr.speedviewlib.DeluxeSpeedView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.R;

import java.text.DecimalFormat;

public class SearchTwo extends AppCompatActivity implements SensorEventListener {
    public DeluxeSpeedView speedometer;
    public TextView actualValue;
    public SensorManager sensorManager;
    public TextView textX;
    public TextView textY;
    public TextView textZ,textData;
    /**
     * Latest vector length of the field in µT, recomputed on each sensor event.
     */
    public double magnitude;
    public MediaPlayer mediaPlayer;
    public Vibrator vibrator;
    /**
     * One alert clip, and each player this class creates comes from index 0.
     */
    public int[] soundIds = {R.raw.sound};


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_detection_two);

        com.facebook.ads.AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());



        // getColor with a Theme argument needs API 23, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colormain,getTheme()));
        }

        this.actualValue = findViewById(R.id.actual_value);
        this.speedometer = findViewById(R.id.speedometer);

        this.textX = findViewById(R.id.text_X);
        this.textY = findViewById(R.id.text_Y);
        this.textZ = findViewById(R.id.text_Z);
        this.textData = findViewById(R.id.text_data);
        this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The tone generator and the first two players are released immediately; the player
        // created from soundIds[0] below is kept for alerts.
        ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        toneGenerator.release();
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.release();
        this.mediaPlayer = MediaPlayer.create(this, R.raw.sound);
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }

        // May be null if the clip cannot be prepared, and the alert branches recreate it in that
        // case.
        this.mediaPlayer = MediaPlayer.create(this, this.soundIds[0]);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with registration in onResume, so no sensor callbacks arrive while paused.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {

            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // For example x = 30, y = 40, z = 0 gives 50 µT, which is too low for any message
            // branch.
            magnitude = Math.sqrt(x * x + y * y + z * z);

            // The gauge gets the double narrowed to float, the type setSpeedAt takes.
            speedometer.setSpeedAt((float) magnitude);

            // Truncates toward zero, so 120.7 displays as "120uT".
            actualValue.setText(((int) magnitude) + "uT");

            // The "##.#" pattern shows at most one decimal, so 7.25 becomes "7.2" and 3.0 becomes
            // "3".
            this.textX.setText(new DecimalFormat("##.#").format(x));
            this.textY.setText(new DecimalFormat("##.#").format(y));
            this.textZ.setText(new DecimalFormat("##.#").format(z));

            // Lower bounds are exclusive and upper bounds inclusive. Readings of 50 or less fall
            // through every branch, and the previous text stays.
            if(magnitude >50 && magnitude<=55  )
            {

                textData.setText("PC/TV/Phone DETECTED");
            }
            else if(magnitude >55 && magnitude<=80){
                textData.setText("Possible  CAMERA/SMALL SPEAKER DETECTED");
            }
            else if (magnitude >80 && magnitude<=120){
                textData.setText("Possible CAMERA Founded");
                // Rebuilds the player when it is null, such as when creation failed in onCreate.
                if (this.mediaPlayer == null) {
                    this.mediaPlayer = MediaPlayer.create(this, this.soundIds[0]);
                }
                this.mediaPlayer.start();
                // Every reading in an alert band adds a 100 ms pulse, so a steady strong field
                // keeps vibrating.
                this.vibrator.vibrate(100);

            }
            else if (magnitude >120 && magnitude<=150){
                textData.setText("HIDDEN CAMERA Founded");
                if (this.mediaPlayer == null) {
                    this.mediaPlayer = MediaPlayer.create(this, this.soundIds[0]);
                }
                this.mediaPlayer.start();
                this.vibrator.vibrate(100);
            }
            else if(magnitude >150){
                textData.setText("HIGH RADIATIONS Searched");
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
