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

    /**
     * Whether the server's network profile sets [key] read-only: the server's files name it
     * ([serverKeys]) and it locks everything ([lockAll]) or this key ([lockedKeys], the keys it does
     * not let the device override).
     */
    public static boolean isSettingEnabled(java.util.Set serverKeys, boolean lockAll, java.util.Set lockedKeys, String key) {
        return serverKeys.contains(key) && (lockAll || lockedKeys.contains(key));
    }

    /** A labelled text field of the obfuscation screen. */
    public static void textField(String label, String value, ValueCallback onChange, androidx.compose.runtime.Composer composer, int changed) {
        TextInputs.textInput(value, onChange, label, null, false, 0, 1, composer, 0, 248);
    }

    /** A min/max pair of the obfuscation screen: [label] and a field for each end. */
    public static void rangeField(String label, String min, String max, ValueCallback onMin, ValueCallback onMax,
            androidx.compose.runtime.Composer composer, int changed) {
        SettingsControls.rangeField(label, min, max, onMin, onMax, composer, 0);
    }

    /** A profile's text (key=value lines) as the obfuscation screen's cards show it. */
    public static void SettingsText(String text, androidx.compose.runtime.Composer composer, int changed) {
        SettingsControls.settingsText(text, composer, 0);
    }

    /** mutableStateOf(value) under the tab rail's state holder (Endpoint). */
    public static Endpoint createMutableState(Object value, EmptyContext policy) {
        return new Endpoint(androidx.compose.runtime.SnapshotStateKt.mutableStateOf(value, policy));
    }
}
