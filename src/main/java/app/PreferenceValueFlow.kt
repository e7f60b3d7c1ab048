package app

import androidx.datastore.preferences.core.Preferences
import app.core.PreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The kernel backend's settings in the preferences DataStore, one value per change of [data];
 * [kind] picks the setting. 2: several tunnels at once (off unless set).
 */
class PreferenceValueFlow(private val data: Flow<Preferences>, private val kind: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        data.collect { prefs ->
            collector.emit(
                when (kind) {
                    2 -> prefs[PreferenceKeys.MULTIPLE_TUNNELS] ?: false
                    else -> throw IllegalArgumentException("PreferenceValueFlow kind $kind")
                }
            )
        }
    }
}
