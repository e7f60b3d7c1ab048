package app.core;

import androidx.compose.runtime.Composer;

/** Composer.Empty, the value rememberedValue returns for a slot not yet filled. */
public final class d80 {
    public static final Object a = Composer.Companion.getEmpty();

    private d80() {
    }
}
