package androidx.work;

/**
 * Stand-in for AndroidX WorkManager's WorkerParameters (AndroidX is not on Maven Central): the
 * workers here read no parameters.
 */
public class WorkerParameters {
}
