/*
 * Receives the camera's autofocus completion and, whether or not focus succeeded, posts a kind-4
 * PostedTask to the owning preview's handler.
 */
package app.core;

import android.hardware.Camera;

public final class AutoFocusListener implements Camera.AutoFocusCallback {
    public final CameraPreview owner;

    public AutoFocusListener(CameraPreview owner) {
        this.owner = owner;
    }

    @Override // android.hardware.Camera.AutoFocusCallback
    public final void onAutoFocus(boolean success, Camera camera) {
        this.owner.handler.post(new PostedTask(4, this));
    }
}
