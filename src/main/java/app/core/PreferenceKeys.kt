package app.core

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/** Keys of the app's preferences DataStore. */
object PreferenceKeys {
    /** The names of the tunnels that were up, for the restore on start and after boot. */
    @JvmField
    val STORED_SET = stringSetPreferencesKey("enabled_configs")

    /** Run tunnels on the Xray engine (PreferenceFlagFlow kind 3); on unless turned off. */
    @JvmField
    val USE_XRAY = booleanPreferencesKey("use_xray")

    /** Use the kernel's WireGuard through wg-quick where it exists (PreferenceFlagFlow kind 2). */
    @JvmField
    val USE_KERNEL_BACKEND = booleanPreferencesKey("use_kernel_backend")

    /** Let the kernel backend run several tunnels at once (PreferenceValueFlow kind 2). */
    @JvmField
    val MULTIPLE_TUNNELS = booleanPreferencesKey("multiple_tunnels")
}
