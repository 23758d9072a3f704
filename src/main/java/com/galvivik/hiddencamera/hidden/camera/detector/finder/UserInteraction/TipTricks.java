/*
 * Shows four tip category cards and opens Tips_Details with a "type" extra of bed, room, bath or
 * out for the card tapped. Besides a banner ad, one interstitial is loaded up front and reloaded
 * whenever a tap finds none ready. All four card listeners share clickCount, which decides whether
 * a tap goes straight to the details screen or first tries the interstitial. When the ad is shown,
 * the tapped card is recorded in lastAdCode.
 */
package com.galvivik.hiddencamera.hidden.camera.detector.finder.UserInteraction;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.appdev.hiddencamera.hidden.camera.detector.finder.ads.InterstitialAdListener;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.galvivik.hiddencamera.hidden.camera.detector.finder.R;

import androidx.appcompat.app.AppCompatActivity;

public class TipTricks  extends AppCompatActivity {

    public ImageView backButton;
    public RelativeLayout bedCard,roomCard,bathCard,outCard;
    public InterstitialAd interstitialAd;
    public AdView adView;
    /**
     * clickCount is shared by all four cards and only ever grows. lastAdCode stays 0 until an ad
     * is shown, then becomes 100, 200, 300 or 400 for bed, room, bath or out.
     */
    public int lastAdCode=0,clickCount =0;

    /**
     * A failed load clears interstitialAd and a loaded ad is stored in it, so card taps only try to
     * show it when the field is non-null.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequests = new AdRequest.Builder().build();
        InterstitialAd.load(this, this.getString(R.string.interstital_admob2), adRequests, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // The full-screen listener is attached as soon as the ad arrives, so it is in
                // place before any card tap can call show.
                interstitialAd.setFullScreenContentCallback(new InterstitialAdListener(TipTricks.this));
            }
        });
    }


    @Override
    public void onBackPressed() {
        // The main menu (Entry_Point) is started explicitly, so back from here always lands on it.
        AdHelper.release();
        finish();
        startActivity(new Intent(TipTricks.this,Entry_Point.class));



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tip_tricks);

        AudienceNetworkAds.initialize(this);

        // The completion listener is empty, so the banner and interstitial requests below are sent
        // without waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        //admob ad
        loadInterstitialAd();

        backButton = findViewById(R.id.backbtn);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back button only finishes this activity, whereas the system back
                // press also starts Entry_Point.
                finish();
            }
        });

        // Guarded to API 23 (M) because the getColor overload that takes a Theme needs that level.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            getWindow().setStatusBarColor(getResources().getColor(R.color.colormain,getTheme()));



        bedCard = findViewById(R.id.card_detect_1);
        roomCard = findViewById(R.id.card_detect_2);
        bathCard = findViewById(R.id.card_detect_3);
        outCard = findViewById(R.id.card_detect_4);

        //bedroom item
        bedCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clickCount 1 and 2 (the second and third taps) open the details directly. The
                // first tap (0) and every tap from the fourth on (3, 4, ...) take the ad path. If
                // an ad is ready, only the ad is shown here and no details screen is started. If
                // none is ready, a reload is requested and the details open at once.
                if(clickCount < 3 && clickCount !=0){
                    Intent intent = new Intent(TipTricks.this,Tips_Details.class);
                    intent.putExtra("type","bed");
                    startActivity(intent);
                }else{
                    if(interstitialAd != null){
                        interstitialAd.show(TipTricks.this);
                        lastAdCode = 100;
                    }else{
                        loadInterstitialAd();
                        Intent intent = new Intent(TipTricks.this,Tips_Details.class);
                        intent.putExtra("type","bed");
                        startActivity(intent);
                    }

                }
                // Counted after either path, so the next tap on any card sees the new value. For
                // example, after four taps the count is 4 and every further tap takes the ad path.
                clickCount++;
            }
        });







        //room item
        roomCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same clickCount rule as the bedroom card, passing type "room".
                if(clickCount < 3 && clickCount !=0){
                    Intent intent = new Intent(TipTricks.this,Tips_Details.class);
                    intent.putExtra("type","room");
                    startActivity(intent);
                }else{
                    if(interstitialAd != null){
                        interstitialAd.show(TipTricks.this);
                        lastAdCode = 200;
                    }else{
                        loadInterstitialAd();
                        Intent intent = new Intent(TipTricks.this,Tips_Details.class);
                        intent.putExtra("type","room");
                        startActivity(intent);
                    }

                }
                clickCount++;
            }
        });

        //bathroom item
        bathCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same clickCount rule as the bedroom card, passing type "bath".
                if(clickCount < 3 && clickCount !=0){
                    Intent intent = new Intent(TipTricks.this,Tips_Details.class);
                    intent.putExtra("type","bath");
                    startActivity(intent);
                }else{
                    if(interstitialAd != null){
                        interstitialAd.show(TipTricks.this);
                        lastAdCode = 300;
                    }else{
                        loadInterstitialAd();
                        Intent intent = new Intent(TipTricks.this,Tips_Details.class);
                        intent.putExtra("type","bath");
                        startActivity(intent);
                    }

                }
                clickCount++;
            }
        });


        //out door item
        outCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same clickCount rule as the bedroom card, passing type "out".
                if(clickCount < 3 && clickCount !=0){
                    Intent intent = new Intent(TipTricks.this,Tips_Details.class);
                    intent.putExtra("type","out");
                    startActivity(intent);
                }else{
                    if(interstitialAd != null){
                        interstitialAd.show(TipTricks.this);
                        lastAdCode = 400;
                    }else{
                        loadInterstitialAd();
                        Intent intent = new Intent(TipTricks.this,Tips_Details.class);
                        intent.putExtra("type","out");
                        startActivity(intent);
                    }

                }
                clickCount++;
            }
        });

    }



}
