/*
 * Static wrappers over Compose's LaunchedEffect and DisposableEffect that take keys, block and
 * composer in the order each caller passes them, plus a composition-bound coroutine scope and a
 * border modifier. Every effect wrapper passes 0 as the changed mask, so the runtime is told
 * nothing about the arguments and compares the keys itself. When any key differs from the last
 * composition, a launched block is cancelled and started again, and a disposable effect is
 * disposed and run again.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.functions.Function2;

/** LaunchedEffect in its compiled form. */
public final class Effects {
    private Effects() {
    }

    /**
     * The block is cast to Function2; anything else throws ClassCastException here.
     */
    public static void launched(Composer composer, Object block, Object key) {
        EffectsKt.LaunchedEffect(key, (Function2) block, composer, 0);
    }

    public static void launchedWithKeys(Object key1, Object key2, Object key3, Object block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, key3, (Function2) block, composer, 0);
    }

    public static void launched2(Object key1, Object key2, Object block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, (Function2) block, composer, 0);
    }

    /**
     * The effect must return a DisposableEffectResult, whose dispose runs when a key changes or
     * the call leaves the composition.
     */
    public static void disposable(Object key1, Object key2, Object effect, Composer composer) {
        EffectsKt.DisposableEffect(key1, key2, (kotlin.jvm.functions.Function1) effect, composer, 0);
    }

    /** LaunchedEffect(key) { block }, its arguments in the order the message sheet passes them. */
    public static void LaunchedEffect(Composer composer, Function2 block, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** LaunchedEffect(key) { block } of the one-screen paywall. */
    public static void launchedEffect(Composer composer, Function2 block, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    public static void launchedEffect2(Object key1, Object key2, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    public static void launchedEffect3(Object key1, Object key2, Object key3, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, key3, block, composer, 0);
    }

    /**
     * Keys arrive as one array; a change in any element restarts the block.
     */
    public static void launchedEffectN(Object[] keys, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(keys, block, composer, 0);
    }

    public static void disposableEffect(Object key, kotlin.jvm.functions.Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    /** rememberCoroutineScope's scope: one tied to this composition, cancelled with it. */
    public static kotlinx.coroutines.CoroutineScope createScope(Composer composer) {
        // An empty context adds nothing to the composition's own context.
        return EffectsKt.createCompositionCoroutineScope(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer);
    }

    /** Modifier.border(width dp, brush, shape). */
    public static androidx.compose.ui.Modifier border(androidx.compose.ui.Modifier modifier, float width,
            androidx.compose.ui.graphics.Brush brush, androidx.compose.ui.graphics.Shape shape) {
        return PaywallBorders.border(modifier, width, brush, shape);
    }
}
