package app.core;

import java.util.LinkedHashMap;
import kotlin.collections.builders.MapBuilder;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScopeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Helpers R8 merged into one class: LaunchedEffect, rememberCoroutineScope, kotlin.collections.MapsKt.mapOf. */
public final class EmptySerializers {
    private EmptySerializers() {
    }

    /** LaunchedEffect(key1, key2) { block }: restarted whenever either key changes. */
    public static void launchedEffect(Object key1, Object key2, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    /** The coroutine scope of rememberCoroutineScope, bound to the composition's context. */
    public static CoroutineScope rememberCoroutineScope(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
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

    /** LaunchedEffect(key) { block }. */
    public static void launchedEffect(Composer composer, Function2 block, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    public static AnalyticsEvent newAnalyticsEvent() {
        return new AnalyticsEvent();
    }

    /** rememberCoroutineScope's scope for the caller's own remembered slot. */
    public static CoroutineScope createCompositionScope(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }

    /** coroutineScope { block }: runs block in a child scope and returns its result. */
    public static Object withScope(Function2 block, Continuation continuation) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }

    /** A map builder (Kotlin's buildMap), for put calls then build. */
    public static MapBuilder createMapBuilder() {
        return new MapBuilder();
    }

    /** A mutable copy of a map, in its order. */
    public static LinkedHashMap toMutableMap(Map map) {
        return new LinkedHashMap(map);
    }

    /** LaunchedEffect(key, block). */
    public static void h(Composer composer, Function2 block, Object key) {
        LaunchedEffect(composer, block, key);
    }

    public static CoroutineScope y(Composer composer) {
        return createCompositionScope(composer);
    }

    /** The Java class of a Kotlin class reference (kotlin.jvm.JvmClassMappingKt.getJavaClass). */
    public static Class toJavaClass(kotlin.reflect.KClass classRef) {
        return kotlin.jvm.JvmClassMappingKt.getJavaClass(classRef);
    }

    /** The scope DisposableEffect bodies build their result in (Compose's InternalDisposableEffectScope). */
    public static final androidx.compose.runtime.DisposableEffectScope DEFAULT = new androidx.compose.runtime.DisposableEffectScope();

    /** The initial capacity of a hash map for [expectedSize] entries (kotlin.collections.MapsKt.mapCapacity). */
    public static int mapCapacity(int expectedSize) {
        return expectedSize < 3 ? expectedSize + 1 : expectedSize < 1073741824 ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }

    /** map[key] (the tab rail's per-root lookups). */
    public static Object mapGet(Object key, Map map) {
        return map.get(key);
    }

    /** SideEffect(effect). */
    public static void sideEffect(kotlin.jvm.functions.Function0 effect, Composer composer) {
        EffectsKt.SideEffect(effect, composer, 0);
    }

    /** LaunchedEffect(key, block). */
    public static void effect(Composer composer, Function2 block, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** LaunchedEffect(key1, key2, block). */
    public static void launch(Object key1, Object key2, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    /** Modifier.border(width dp, brush, shape). */
    public static androidx.compose.ui.Modifier borderModifier(androidx.compose.ui.Modifier modifier, float width, androidx.compose.ui.graphics.Brush brush,
            androidx.compose.ui.graphics.Shape shape) {
        return RootRail.border(modifier, width, brush, shape);
    }
}
