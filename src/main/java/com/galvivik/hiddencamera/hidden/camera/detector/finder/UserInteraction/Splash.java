/*
 * Shows a splash image that animates to full opacity and scale over one second. After three
 * seconds it routes the user by camera permission, to Entry_Point if granted or to
 * PermissionActivity if not, and finishes itself.
 */
package com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.galvivik.hiddencamera.hidden.camera.detector.finder.AllowOrNot.PermissionActivity;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.R;

public class Splash extends AppCompatActivity {
    public ImageView mainImage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash__screen);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colormain,getTheme()));
        }

        this.mainImage = findViewById(R.id.main_image);
        // Animates from the alpha and scale set in the layout up to 1, over 1000 ms.
        this.mainImage.animate().alpha(1.0f).scaleY(1.0f).scaleX(1.0f).setDuration(1000).start();
        // The Handler is bound to the creating thread's looper, so the routing runs on the main
        // thread after the 3000 ms delay.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // A user who left the splash before the hand-off is not taken anywhere.
                if (isFinishing()) {
                    return;
                }
                Intent intent;

                // Without camera permission the user is sent to PermissionActivity first.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    intent = new Intent(Splash.this, Entry_Point.class);

                } else {
                    intent = new Intent(Splash.this, PermissionActivity.class);
                }
                Splash.this.startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                Splash.this.finish();
            }
        }, 3000);
    }


}
