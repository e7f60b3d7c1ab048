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

    /**
     * Saves the device's own network profile, [settings] as np_lo_dev.txt and [ports] as
     * np_lo_prt.txt, where the backends read it after the server's (NetProfileFiles), less the lines
     * the server's profile keeps read-only; then, with the VPN up or coming up, reconnects so the
     * engine takes it ([reconnecting] says whether it did).
     */
    public static void saveSettings(android.content.Context context, io.zallator.mobile.viewmodel.VPNViewModel viewModel,
            androidx.compose.runtime.MutableState reconnecting, String settings, String ports) {
        io.zallator.mobile.api.models.MainConfig config = viewModel.mainConfigLive.getValue();
        io.zallator.mobile.api.models.NetProfile profile = config != null ? config.getNetProfile() : null;
        java.util.Set serverKeys = ObfuscationProfile.keys(ObfuscationProfile.serverText(context));
        java.util.Set lockedKeys = ObfuscationProfile.lockedKeys(serverKeys, profile);
        boolean lockAll = profile != null && profile.getLockAll();
        try {
            for (String[] file : new String[][]{{"np_lo_dev.txt", settings}, {"np_lo_prt.txt", ports}}) {
                StringBuilder kept = new StringBuilder();
                for (String line : file[1].split("\n")) {
                    int eq = line.indexOf('=');
                    if (eq > 0 && !VpnSettingsUtils.isSettingEnabled(serverKeys, lockAll, lockedKeys, line.substring(0, eq).trim())) {
                        kept.append(line.trim()).append('\n');
                    }
                }
                java.nio.file.Files.write(new java.io.File(context.getFilesDir(), file[0]).toPath(),
                        kept.toString().trim().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        } catch (java.io.IOException e) {
            android.util.Log.w("StateFactory", "Saving the network profile", e);
            return;
        }
        io.zallator.mobile.model.VPNState state = viewModel.vpnStateLive.getValue();
        boolean up = state == io.zallator.mobile.model.VPNState.CONNECTED || state == io.zallator.mobile.model.VPNState.CONNECTING;
        reconnecting.setValue(up);
        if (up) {
            viewModel.refreshServerState();
        }
    }
}
