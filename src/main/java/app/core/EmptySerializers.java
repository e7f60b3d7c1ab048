package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.functions.Function2;

/** Helpers R8 merged into one class: here LaunchedEffect. */
public final class EmptySerializers {
    private EmptySerializers() {
    }

    /** LaunchedEffect(key) { block }: restarted whenever key changes. */
    public static void LaunchedEffect(Composer composer, Function2 block, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }
}
