package app.core;

import androidx.compose.ui.Alignment;

/** Alignment.Companion's values under the names some screens read them by. */
public final class CacheLock {
    public static final Alignment moveMin = Alignment.Companion.getTopStart();

    private CacheLock() {
    }
}
