package androidx.work;

import android.content.Context;

/**
 * Stand-in for AndroidX WorkManager's Worker (AndroidX is not on Maven Central): the unit of work
 * that WorkManager creates and runs.
 */
public abstract class Worker {

    /**
     * Keeps neither argument, unlike Worker, which keeps its context and parameters.
     */
    public Worker(Context appContext, WorkerParameters workerParams) {
    }

    public abstract Result doWork();

    /** The outcome that doWork reports. */
    public static class Result {

        public static Result success() {
            return new Result();
        }
    }
}
