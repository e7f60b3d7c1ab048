package app.core;

import androidx.compose.runtime.Composer;

/** Composer.Empty under the name some screens read it by. */
public final class ComposerSentinels {
    public static final Object Empty = Composer.Companion.getEmpty();

    private ComposerSentinels() {
    }
}
