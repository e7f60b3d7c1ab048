package app.core

import androidx.datastore.preferences.core.stringSetPreferencesKey

/** Keys of the app's preferences DataStore. */
object PreferenceKeys {
    /** The names of the tunnels that were up, for the restore on start and after boot. */
    @JvmField
    val STORED_SET = stringSetPreferencesKey("enabled_configs")
}
