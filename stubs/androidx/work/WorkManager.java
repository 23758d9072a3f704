package androidx.work;

import android.content.Context;

/**
 * Stand-in for AndroidX WorkManager (AndroidX is not on Maven Central): a small working
 * replacement that creates each enqueued worker with the application context and runs its doWork()
 * on a background thread, as WorkManager's executor does. Work is not kept across process restarts.
 */
public class WorkManager {
    public final Context appContext;

    public WorkManager(Context appContext) {
        this.appContext = appContext;
    }

    public static WorkManager getInstance(Context context) {
        // Makes a new object on every call, unlike WorkManager's single shared instance.
        return new WorkManager(context.getApplicationContext());
    }

    public void enqueue(final OneTimeWorkRequest request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The returned Result is ignored, so there are no retries, unlike WorkManager.
                    request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                            .newInstance(appContext, new WorkerParameters()).doWork();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + request.workerClass, e);
                }
            }
        }).start();
    }
}
