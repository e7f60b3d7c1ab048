package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.functions.Function2;

/** LaunchedEffect in its compiled form. */
public final class Effects {
    private Effects() {
    }

    public static void launched(Composer composer, Object block, Object key) {
        EffectsKt.LaunchedEffect(key, (Function2) block, composer, 0);
    }

    public static void launchedWithKeys(Object key1, Object key2, Object key3, Object block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, key3, (Function2) block, composer, 0);
    }

    public static void launched2(Object key1, Object key2, Object block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, (Function2) block, composer, 0);
    }

    public static void disposable(Object key1, Object key2, Object effect, Composer composer) {
        EffectsKt.DisposableEffect(key1, key2, (kotlin.jvm.functions.Function1) effect, composer, 0);
    }

    /** LaunchedEffect(key) { block }, its arguments in the order the message sheet passes them. */
    public static void LaunchedEffect(Composer composer, Function2 block, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }
}
