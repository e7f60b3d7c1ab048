/*
 * Static pass-throughs to platform Activity and shared-element methods, so callers can invoke them
 * without naming those types themselves.
 */
package app.core;

import android.app.Activity;
import android.app.SharedElementCallback;

public abstract class ActivityCompatHelper {
    /**
     * The listener must be a SharedElementCallback.OnSharedElementsReadyListener; any other object
     * makes the cast throw ClassCastException.
     */
    public static void notifySharedElementsReady(Object listener) {
        ((SharedElementCallback.OnSharedElementsReadyListener) listener).onSharedElementsReady();
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
