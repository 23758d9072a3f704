package com.galvivik.hiddencamera.hidden.camera.detector.finder;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class MyApplications  extends Application
{
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process, before any activity is created.
        AudienceNetworkAds.initialize(this);
    }
}
