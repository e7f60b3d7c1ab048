package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

import java.util.Map;

/** Helpers R8 merged into one class: LaunchedEffect, kotlin.collections.MapsKt.mapOf. */
public final class EmptySerializers {
    private EmptySerializers() {
    }

    /** LaunchedEffect(key) { block }: restarted whenever key changes. */
    public static void LaunchedEffect(Composer composer, Function2 block, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    public static Map mapOf(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }

    public static Map mapOfParams(Pair[] pairs) {
        return MapsKt.mapOf(pairs);
    }
}
