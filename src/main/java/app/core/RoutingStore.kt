package app.core

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.AppGlobals
import io.zallator.mobile.api.models.RoutingConfig
import io.zallator.mobile.api.models.RoutingService
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/*
 * Split routing's settings in the preferences DataStore ("settings") and the names the routing
 * code reads them and the routing config by.
 */

/** The routing settings' keys in the preferences DataStore. */
object RoutingKeys {
    /** The main config's routing section as JSON (also in AppPreferences). */
    val CONFIG_JSON = stringPreferencesKey("routing_config_json")
    /** The services whose traffic mode 2 sends through the tunnel. */
    val SELECTED_SERVICES = stringSetPreferencesKey("routing_selected_services")
    /** Every service id the app has seen in a routing config. */
    val KNOWN_SERVICES = stringSetPreferencesKey("routing_known_services")
    /** The routing mode: 0 all traffic, 1 and 2 as the routing screen offers them. */
    val MODE = intPreferencesKey("routing_mode")
    /** The user's own hosts for mode 2. */
    val CUSTOM_DOMAINS = stringSetPreferencesKey("routing_custom_domains")
    /** Custom hosts the user switched off; they stay listed but are not routed. */
    val DISABLED_DOMAINS = stringSetPreferencesKey("routing_disabled_domains")
}

/** The app's context and preferences DataStore for code that has none of its own. */
object AppServices {
    @JvmStatic
    fun context(): Context = AppGlobals.get()

    @JvmStatic
    fun dataStore(): DataStore<Preferences> = AppGlobals.getPreferencesDataStore()
}

/** A service's id is its key. */
val RoutingService.id: String get() = key

/** A service on by default is selected (sent through the tunnel) when it first appears. */
val RoutingService.excludeByDefault: Boolean get() = defaultOn

/** The backend sends no mode reset; the saved mode stands unless forced or no longer allowed. */
val RoutingConfig.resetMode: Boolean get() = false

/** DataStore edit (kind 3): keeps the routing config JSON, or removes it when there is none. */
class StringPrefEdit(private val json: String?, @Suppress("UNUSED_PARAMETER") completion: Any?, private val kind: Int) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        check(kind == 3) { "StringPrefEdit kind $kind" }
        if (json == null) prefs.remove(RoutingKeys.CONFIG_JSON) else prefs[RoutingKeys.CONFIG_JSON] = json
    }
}

/** DataStore edit: kind 0 keeps the known service ids, kind 1 the selected services. */
class ServiceIdsEdit(private val ids: Set<String>, @Suppress("UNUSED_PARAMETER") completion: Any?, private val kind: Int) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[if (kind == 0) RoutingKeys.KNOWN_SERVICES else RoutingKeys.SELECTED_SERVICES] = ids
    }
}

/** One routing setting as a flow: kind 0 the disabled custom hosts, kind 4 the known service ids. */
class RoutingSetFlow(data: Flow<Preferences>, kind: Int) : Flow<Any?> by data.map({
    it[if (kind == 0) RoutingKeys.DISABLED_DOMAINS else RoutingKeys.KNOWN_SERVICES] ?: emptySet<String>()
})

/** The selected services as a flow (kind 3). */
class SelectedServicesFlow(data: Flow<Preferences>, @Suppress("UNUSED_PARAMETER") kind: Int) : Flow<Any?> by data.map({
    it[RoutingKeys.SELECTED_SERVICES] ?: emptySet<String>()
})

/** One routing setting as a flow: kind 3 the mode (0 when unset), kind 4 the custom hosts. */
class RoutingPrefFlow(data: Flow<Preferences>, kind: Int) : Flow<Any?> by data.map({
    if (kind == 3) it[RoutingKeys.MODE] ?: 0 else it[RoutingKeys.CUSTOM_DOMAINS] ?: emptySet<String>()
})

/** Applies [mode] with the selected services and custom hosts: ServiceListApplier's run. */
class ServiceListApplyBlock(
    private val context: Context,
    private val mode: Int,
    private val selected: Set<String>,
    private val customHosts: Set<String>,
    private val config: RoutingConfig?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        ServiceListApplier(context, mode, selected, customHosts, config).apply()
}

/** The files XrayBackend's routing reads (services_cidrs.txt, watch_domains.txt, routing_mode.txt). */
object RoutingFiles {
    @JvmStatic
    fun write(dir: File, name: String, text: String) = File(dir, name).writeText(text)
}

/** Writes the routing files for [mode] and hands them to the running Xray backend (VpnBackgroundTask 15). */
internal suspend fun writeServiceListFiles(dir: File, cidrs: StringBuilder, watch: List<String>, mode: Int) {
    VpnBackgroundTask(dir, cidrs, watch, mode).invoke(null)
}

/** The analytics call for a failed backend request under the name the routing download uses. */
object ApiEventLogger {
    @JvmStatic
    fun logFailure(endpoint: String, code: Int?, reason: String, mask: Int) =
        Analytics.`reportApiError$default`(endpoint, code, reason, mask)
}
