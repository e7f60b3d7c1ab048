package app

import app.core.PreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The tunnels to bring back on start and after boot: the set saved under PreferenceKeys.STORED_SET. */
object AutoStartSettings {
    @JvmStatic
    fun tunnels(): Flow<Set<String>> =
        AppGlobals.getPreferencesDataStore().data.map { it[PreferenceKeys.STORED_SET] ?: emptySet() }
}
