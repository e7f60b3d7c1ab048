package app.core;

import androidx.compose.ui.graphics.vector.ImageVector;

/** Helpers R8 merged into one class: here the QR dialog's scan icon, built on first use. */
public final class VpnSettingsUtils {
    public static ImageVector secondaryHolder;

    private VpnSettingsUtils() {
    }

    /** mutableStateOf(value) (its state is not kept by the caller). */
    public static androidx.compose.runtime.MutableState createState(Object value) {
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(value, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }

    public static androidx.compose.runtime.MutableState createMutableState(Object value, androidx.compose.runtime.SnapshotMutationPolicy policy) {
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(value, policy);
    }

    /** BackHandler(enabled, onBack). */
    public static void BackHandlerEffect(boolean enabled, VoidAction onBack, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        EmptyContext.BackHandlerEffect(enabled, onBack, composer, changed, defaults);
    }

    /** mutableStateOf(value) under the tab rail's state holder (Endpoint). */
    public static Endpoint createMutableState(Object value, EmptyContext policy) {
        return new Endpoint(androidx.compose.runtime.SnapshotStateKt.mutableStateOf(value, policy));
    }
}
