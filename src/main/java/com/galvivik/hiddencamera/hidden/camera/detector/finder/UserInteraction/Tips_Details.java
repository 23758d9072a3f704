/*
 * Fills up to six tip rows with fixed text and sets the background colour from the "type" extra
 * that TipTricks sends. onCreate looks up the views first. Then one branch per type assigns the
 * text and hides the rows that category does not use. A back press finishes this screen and starts
 * TipTricks again.
 */
package com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvivik.hiddencamera.hidden.camera.detector.finder.R;

import androidx.appcompat.app.AppCompatActivity;

public class Tips_Details extends AppCompatActivity {


    //bedroom tips
    public String bedSmokeDetectorTip = "1. Smoke Detector - Precaution : Apply stiker/sellotare over the viewable a part of the detector";
    public String bedAirConditionTip = "2. Air Condition - Precaution : If Possible use fans and turn of AC. Turn rotating blad fans OFF";
    public String bedTelevisionTip = "3. Television- Precaution : Keep something near those TV, which have camera lens";
    public String bedNightLampTip  = "4. Night Lamp - Precaution : Turn it off or change its loaction";
    public String bedFlowerPotTip  = "5. Flower Pot - Precaution : Change postion to least visiable area";
    public String bedCoffeeMakerTip = "6. Coffee Maker - Precaution : Unplug it and put it inside cupboard";


    //room tips
    public String roomMirrorTip = "1. Mirror - Precaution : Touch the mirror. If you dont feel gap between your finger and reflection, there could be a hidden camera";
    public String roomHangerTip = "2. Hanger - Precaution : Check lens looking aperture for hanger especially screw looking objects. Put cloths covering all the screws";
    public String roomCeilingSmokeDetectorTip = "3. Celling/Smoke Detector - Precaution : Apply sticker/sellotape over the viewable part of the detector";
    public String roomComplaintTip = "You can also complain to authority About something suspicios";
    public String roomFinalStepsTip = "These steps can save you from worst ourcomes";


    //bathroom tips
    public String bathMirrorTip = "1. Mirror - Precaution : Touch the mirror. If you dont feel gap between your finger and reflection, there could be a hidden camera";
    public String bathWaterHeaterTip = "2. Water Heater - Precaution : You can search for camera behind or on top of heater";
    public String bathCeilingSmokeDetectorTip = "3. Celling/Smoke Detector - Precaution : Apply sticker/sellotape over the viewable part of the detector";
    public String bathLampTip = "4. Lamps and bulb - Precaution : Search for camera inside and around lamp light";


    //outside tips
    public String outIdentityTip = "Why do we have to hide our identity outside. Just be your self and act accordingly";
    public String outTragedyTip = "Some of these tips can save you from a heavy tragedy or unwanted problems";



    /**
     * tip1View to tip6View are bound in onCreate to R.id.tip1 to tip6. They take each category's
     * strings in declaration order: six for bed, five for room, four for bath and two for out.
     */
    public TextView tip1View, tip2View, tip3View, tip4View, tip5View, tip6View;
    public RelativeLayout mainLayout;



    @Override
    public void onBackPressed() {
        // Starting TipTricks explicitly means a back press always shows the category list,
        // whatever is on the back stack.
        finish();
        startActivity(new Intent(Tips_Details.this,TipTricks.class));
        AdHelper.release();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips__details);

        // Guarded to API 23 (M) because the getColor overload that takes a Theme needs that level.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            getWindow().setStatusBarColor(getResources().getColor(R.color.colormain,getTheme()));



        ///Initialize views
        tip1View = findViewById(R.id.tip1);
        tip2View = findViewById(R.id.tip2);
        tip3View = findViewById(R.id.tip3);
        tip4View = findViewById(R.id.tip4);
        tip5View = findViewById(R.id.tip5);
        tip6View = findViewById(R.id.tip6);
        mainLayout = findViewById(R.id.main_layout);

        //get intent value and load tips
        String type = getIntent().getStringExtra("type");

        // The launching Intent must carry a "type" extra, because getStringExtra returns null when
        // it is absent and calling equals on null throws. A value other than the four handled ones
        // matches no branch, so every row stays visible with its layout text and background.
        if(type.equals("bed")){
            // Only the bed branch fills all six rows. Each other branch hides the trailing rows it
            // has no text for, so no empty row is shown.
            mainLayout.setBackgroundResource(R.color.bed);
            tip1View.setText(bedSmokeDetectorTip);
            tip2View.setText(bedAirConditionTip);
            tip3View.setText(bedTelevisionTip);
            tip4View.setText(bedNightLampTip);
            tip5View.setText(bedFlowerPotTip);
            tip6View.setText(bedCoffeeMakerTip);
        }else if(type.equals("room")){
            mainLayout.setBackgroundResource(R.color.changing);

            //hide 6th textview as there are only 5 tips in this room scetion
            tip6View.setVisibility(View.GONE);

            tip1View.setText(roomMirrorTip);
            tip2View.setText(roomHangerTip);
            tip3View.setText(roomCeilingSmokeDetectorTip);
            tip4View.setText(roomComplaintTip);
            tip5View.setText(roomFinalStepsTip);

        }else if(type.equals("bath")){
            mainLayout.setBackgroundResource(R.color.bath);

            //hide 5th&6th textview as there are only 4 tips in this bath scetion
            tip5View.setVisibility(View.GONE);
            tip6View.setVisibility(View.GONE);


            tip1View.setText(bathMirrorTip);
            tip2View.setText(bathWaterHeaterTip);
            tip3View.setText(bathCeilingSmokeDetectorTip);
            tip4View.setText(bathLampTip);


        }else if(type.equals("out")){
            mainLayout.setBackgroundResource(R.color.out);

            //hide 3rd,4th,5th&6th textview as there are only 2 tips in this out scetion
            tip3View.setVisibility(View.GONE);
            tip4View.setVisibility(View.GONE);
            tip5View.setVisibility(View.GONE);
            tip6View.setVisibility(View.GONE);

            tip1View.setText(outIdentityTip);
            tip2View.setText(outTragedyTip);



        }



    }
}
