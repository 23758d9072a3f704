/*
 * A WorkManager task that sets the shared "lock" preference back to 0 and then shows a short
 * "Done" toast. If no other code has set PrefsHolder.preferences yet, it creates that store here,
 * so later readers of the holder use the same store.
 */
package com.galvivik.hiddencamera.hidden.camera.detector;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.data.prefs.store.PrefsHolder;

public class Mywork extends Worker {
    public Context context;

    public Mywork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {

        Log.d("mylogggg", "doWork: this is working ");


        // Reset the stored lock flag
        if (PrefsHolder.preferences == null) {
            // The holder is filled only when it is empty, so a store that was set up elsewhere is
            // reused and not replaced.
            PrefsHolder.preferences = context.getSharedPreferences("DeviceDetectorApp", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = PrefsHolder.preferences.edit();
        editor.putInt("lock", 0);
        // commit writes synchronously, so the reset is stored before the worker reports success.
        editor.commit();


        // doWork runs on a background thread without a looper, so the toast is shown from the main
        // looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "Done", Toast.LENGTH_SHORT).show();
            }
        });

        return Result.success();
    }

}
