/*
 * Forwards every Drawable.Callback event to one host drawable, so invalidate and scheduling
 * requests from a wrapped drawable act on the host itself; the reporting drawable `who` is never
 * used.
 */
package app.core;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackDelegate implements Drawable.Callback {
    /**
     * Drawable that receives the forwarded invalidate, schedule and unschedule calls.
     */
    public final Drawable host;

    public DrawableCallbackDelegate(Drawable callbackHost) {
        this.host = callbackHost;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void invalidateDrawable(Drawable who) {
        this.host.invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        this.host.scheduleSelf(what, when);
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        this.host.unscheduleSelf(what);
    }
}
