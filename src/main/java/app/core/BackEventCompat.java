/*
 * Copies the touch position, progress and swipe edge out of a platform BackEvent into plain final
 * fields, reading each one through BackEventAccess, and prints them in a readable form.
 */
package app.core;

import android.window.BackEvent;

public final class BackEventCompat {
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    /**
     * All four values are read before any field is assigned, so the object holds one consistent
     * snapshot of the event.
     */
    public BackEventCompat(BackEvent backEvent) {
        BackEventAccess access = BackEventAccess.INSTANCE;
        float touchX = access.touchX(backEvent);
        float touchY = access.touchY(backEvent);
        float progress = access.progress(backEvent);
        int swipeEdge = access.swipeEdge(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString() {
        // Produces, for example, BackEventCompat{touchX=10.0, touchY=20.0, progress=0.5,
        // swipeEdge=0}, with the edge and closing brace handed to Bezier.appendAndBuild.
        return Bezier.appendAndBuild(new StringBuilder("BackEventCompat{touchX=").append(this.touchX).append(", touchY=").append(this.touchY)
                .append(", progress=").append(this.progress).append(", swipeEdge="), this.swipeEdge, '}');
    }
}
