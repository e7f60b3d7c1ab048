package app.core;

import androidx.compose.runtime.Composer;

/** Composer.Empty, the value rememberedValue returns for a slot not yet filled, under the names screens read it by. */
public final class Composers {
    public static final Object Empty = Composer.Companion.getEmpty();
    public static final Object marker = Empty;
    public static final Object empty = Empty;

    private Composers() {
    }
}
