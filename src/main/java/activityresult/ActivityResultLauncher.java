/*
 * Abstract launcher handle whose one operation, unregister, is left to subclasses to implement.
 */
package activityresult;

/**
 * Handle returned by {@link ActivityResultRegistry#register}; unregister releases its key.
 */
public abstract class ActivityResultLauncher<I> {

    public abstract void unregister();
}
