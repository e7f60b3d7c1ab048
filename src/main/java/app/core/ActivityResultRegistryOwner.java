/*
 * Contract for objects that hand out an ActivityResultRegistry.
 */
package app.core;

import androidx.activity.result.ActivityResultRegistry;
public interface ActivityResultRegistryOwner {
    ActivityResultRegistry getActivityResultRegistry();
}
