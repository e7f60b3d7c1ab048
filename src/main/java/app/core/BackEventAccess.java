package app.core;

import android.window.BackEvent;

/** Reads a platform BackEvent's four values (API 34; the activity library's BackEvent access, R8 renamed). */
public final class BackEventAccess {
    public static final BackEventAccess INSTANCE = new BackEventAccess();

    private BackEventAccess() {
    }

    public float touchX(BackEvent backEvent) {
        return backEvent.getTouchX();
    }

    public float touchY(BackEvent backEvent) {
        return backEvent.getTouchY();
    }

    public float progress(BackEvent backEvent) {
        return backEvent.getProgress();
    }

    public int swipeEdge(BackEvent backEvent) {
        return backEvent.getSwipeEdge();
    }
}
