/*
 * Initializes the Audience Network ads SDK when the process starts, then enqueues one run of
 * Mywork, which clears the stored lock flag.
 */
package com.galvivik.hiddencamera.hidden.camera.detector.finder;

import android.app.Application;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.facebook.ads.AudienceNetworkAds;
import com.galvivik.hiddencamera.hidden.camera.detector.Mywork;

public class MyApplications  extends Application
{
    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        // Resets the stored lock once at every start.
        WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(Mywork.class));
    }
}
