package activityresult;

/**
 * Supplies the registry where a component's activity results are held and dispatched.
 */
public interface ActivityResultRegistryOwner {

    /**
     * Returns the {@link ActivityResultRegistry} that should be used to store the intermediate
     * results from this {@link ActivityResultRegistryOwner}.
     *
     * @return The registry that should be used to store intermediate state saved from this
     *         class.
     */
    ActivityResultRegistry getActivityResultRegistry();
}
