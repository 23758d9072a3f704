/*
 * Main menu screen: onCreate inflates the menu layout and binds each button to the screen it
 * opens.
 */
package com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galvivik.hiddencamera.hidden.camera.detector.finder.OD.DetectorActivity;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.R;

/**
 * Main menu: one button for each screen of the app.
 */
public class Entry_Point extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry__point);
        openOnClick(R.id.search_one, SearchOne.class);
        openOnClick(R.id.search_two, SearchTwo.class);
        openOnClick(R.id.search_three, SearchThree.class);
        openOnClick(R.id.camera_detection, DetectorActivity.class);
        openOnClick(R.id.tips, TipTricks.class);
    }

    /**
     * Every click starts a new instance of the screen from this menu; buttonId must exist in the
     * menu layout, since findViewById is used without a null check.
     */
    public void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Entry_Point.this, screen));
            }
        });
    }
}
