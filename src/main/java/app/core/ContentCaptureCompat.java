/*
 * Returns the view's own content capture session unchanged; that platform call needs API level 29
 * or later.
 */
package app.core;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

public abstract class ContentCaptureCompat {

    public static ContentCaptureSession getSession(View view) {
        return view.getContentCaptureSession();
    }

}
