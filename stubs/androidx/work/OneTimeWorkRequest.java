package androidx.work;

/**
 * Stand-in for AndroidX WorkManager's OneTimeWorkRequest (AndroidX is not on Maven Central): which
 * worker class to run once.
 */
public class OneTimeWorkRequest {
    /**
     * Keeps only the worker class, with no id or constraints.
     */
    public final Class<? extends Worker> workerClass;

    public OneTimeWorkRequest(Class<? extends Worker> workerClass) {
        this.workerClass = workerClass;
    }

    public static OneTimeWorkRequest from(Class<? extends Worker> workerClass) {
        return new OneTimeWorkRequest(workerClass);
    }
}
