package app.core;

import androidx.compose.runtime.Composer;

/** Composer.Empty, the slot table's "nothing remembered yet", under the names the screens read. */
public final class ComposerDefaults {
    public static final Object EMPTY = Composer.Companion.getEmpty();
    public static final Object Empty = EMPTY;

    private ComposerDefaults() {
    }
}
