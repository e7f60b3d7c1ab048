package app.core;

import androidx.compose.ui.graphics.vector.ImageVector;

/** Helpers R8 merged into one class: here an icon the alert banner builds once. */
public final class StateFactory {
    /** The percent icon of the alert banner, built on first use. */
    public static ImageVector primaryHolder;

    private StateFactory() {
    }

    public static androidx.compose.runtime.MutableState mutableStateOf(Object value, androidx.compose.runtime.SnapshotMutationPolicy policy) {
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(value, policy);
    }

    /** produceState(initial, producer). */
    public static androidx.compose.runtime.State produceState(androidx.compose.runtime.Composer composer,
            kotlin.jvm.functions.Function2 producer, Object initial) {
        return androidx.compose.runtime.SnapshotStateKt.produceState(initial, producer, composer, 0);
    }

    public static androidx.compose.runtime.State rememberUpdatedState(Object value, androidx.compose.runtime.Composer composer) {
        return androidx.compose.runtime.SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }
}
