package app

import androidx.datastore.preferences.core.Preferences
import app.core.PreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The backend-choice flags of the preferences DataStore, one value per change of [data]; [kind]
 * picks the flag. 2: use the kernel backend (off unless set). 3: use Xray, the app's engine, whose
 * service the keep-alive restores and whose watchdog the view model reads (on unless turned off).
 */
class PreferenceFlagFlow(private val data: Flow<Preferences>, private val kind: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        data.collect { prefs ->
            collector.emit(
                when (kind) {
                    2 -> prefs[PreferenceKeys.USE_KERNEL_BACKEND] ?: false
                    3 -> prefs[PreferenceKeys.USE_XRAY] ?: true
                    else -> throw IllegalArgumentException("PreferenceFlagFlow kind $kind")
                }
            )
        }
    }
}
