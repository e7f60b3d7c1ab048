package app.core;

/**
 * Implemented by components that provide an ActivityResultRegistry.
 */
public interface ActivityResultRegistryOwner {
    ActivityResultRegistry getActivityResultRegistry();
}
