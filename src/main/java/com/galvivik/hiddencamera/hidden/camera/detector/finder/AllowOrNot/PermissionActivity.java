/*
 * A full-screen gate for the camera permission. Each tap on the layout checks whether the
 * permission is already granted and, if so, opens Entry_Point and closes this screen. If it is not
 * granted, the tap sends a permission request with code 100. onRequestPermissionsResult handles
 * only that code and reads only the first result, because the camera is the only permission
 * requested.
 */
package com.galvivik.hiddencamera.hidden.camera.detector.finder.AllowOrNot;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galvivik.hiddencamera.hidden.camera.detector.finder.R;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction.Entry_Point;

public class PermissionActivity extends AppCompatActivity {



    public RelativeLayout permissionLayout;


    public View decorView;

    public static final int NO_FLAGS = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        permissionLayout = findViewById(R.id.permissionlayout);

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        decorView = getWindow().getDecorView();

        permissionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Check Permissions Now
                boolean camerapermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

                if (camerapermission) {
                    Toast.makeText(getApplicationContext(), "All Permissions Granted Successfully", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(getApplicationContext(), Entry_Point.class);
                    startActivity(intent);
                    // finish removes this screen from the back stack, so Back from Entry_Point
                    // does not return here.
                    finish();
                } else {
                    // The answer arrives later in onRequestPermissionsResult, which accepts only
                    // this request code, 100.
                    ActivityCompat.requestPermissions(PermissionActivity.this, new String[]{Manifest.permission.CAMERA,}, 100);

                }


            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An interrupted request gives an empty result array; it is ignored and the user stays
        // here to tap again.
        if (requestCode == 100 && grantResults.length > 0) {
            // Index 0 is the camera because it is the only permission in the request.
            boolean camerapermission = (grantResults[0] == PackageManager.PERMISSION_GRANTED);


            if (camerapermission) {
                Toast.makeText(this, "All Permissions Granted Successfully", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this, Entry_Point.class);
                startActivity(intent);
                finish();
            } else {
                // After a denial the screen stays open, and the next tap asks again.
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
            }
        }

    }
}
