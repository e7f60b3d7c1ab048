/*
 * Saves the routing config from an API response as JSON in SharedPreferences and DataStore, and
 * removes it from both when the response has none. When a config is present, it starts a
 * background task and finds enabled services not yet recorded. It excludes those marked
 * excludeByDefault, picks a mode and applies the lists on the IO dispatcher, then records all
 * enabled ids. Exceptions are caught, so a failure stops the remaining steps without reaching the
 * caller.
 */
package app.core

import androidx.datastore.preferences.core.edit
import io.zallator.mobile.api.models.APIResponse
import io.zallator.mobile.api.models.RoutingConfig
import io.zallator.mobile.viewmodel.VPNViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

suspend fun routingConfigSync(response: APIResponse, model: VPNViewModel) {
    runCatching {
        val routingConfig = response.routing
        val encodedRoutingConfig = routingConfig?.let {
            Json.encodeToString(RoutingConfig.Companion.serializer(), it)
        }
        // A separate catch lets a SharedPreferences failure still reach the DataStore write below.
        runCatching {
            val editor = AppServices.context().getSharedPreferences("AppPreferences", 0).edit()
            if (encodedRoutingConfig == null) {
                editor.remove("routing_config_json")
            } else {
                editor.putString("routing_config_json", encodedRoutingConfig)
            }
            editor.apply()
        }
        AppServices.dataStore().edit(StringPrefEdit(encodedRoutingConfig, null, 3))
        // Without a config nothing further runs, so the stored service sets stay as they were.
        val config = routingConfig ?: return@runCatching
        // The service lists are fetched again only when the config names another lists_version.
        VpnBackgroundTask(config.listsVersion, model.context, 17).invoke(null)
        val serviceIds =
            config.services.filter { it.enabled }.map { it.id }.toSet()
        val savedMasters = RoutingSetFlow(
            AppServices.dataStore().data, 4
        ).first() as Set<String>
        // Without saved entries these services count as already known
        val masters: Set<String> = if (savedMasters.isEmpty()) serviceIds - setOf("youtube", "instagram", "whatsapp", "telegram") else serviceIds - savedMasters
        val excluded = SelectedServicesFlow(
            AppServices.dataStore().data, 3
        ).first() as Set<String>
        // New services are auto-excluded once. With enabled ids {a, b, youtube} and saved {a},
        // masters is {b, youtube}, and only those with excludeByDefault that are not already
        // excluded are added.
        val autoExclude = config.services
            .filter { svc ->
                val id = svc.id
                svc.enabled && svc.excludeByDefault && id in masters && id !in excluded
            }
            .map { it.id }
        // Mode choice and list application run only when at least one service was newly excluded.
        if (autoExclude.isNotEmpty()) {
            val currentExclusions = excluded + autoExclude
            AppServices.dataStore().edit(ServiceIdsEdit(currentExclusions, null, 1))
            val savedModeIdx = (RoutingPrefFlow(
                AppServices.dataStore().data, 3
            ).first() as Number).toInt()
            val forcedMode = config.forcedMode
            var chosenModeIndex: Int
            // The first matching rule wins: resetMode gives 0, then forcedMode applies. If the
            // saved mode is outside allowedModes, for example saved 2 with allowed [1, 3] and
            // default 4, the result is 1.
            when {
                config.resetMode -> chosenModeIndex = 0
                forcedMode != null -> chosenModeIndex = forcedMode
                config.allowedModes.isNotEmpty() && savedModeIdx !in config.allowedModes -> {
                    val firstUnlocked = config.defaultMode
                    chosenModeIndex =
                        if (firstUnlocked != null && firstUnlocked in config.allowedModes) firstUnlocked else config.allowedModes.first()
                }

                else -> chosenModeIndex = savedModeIdx
            }
            run {
                val customDomains = RoutingPrefFlow(
                    AppServices.dataStore().data, 4
                ).first() as Set<String>
                // Only in mode 2 are the entries of the index-0 set removed from the custom
                // domains.
                val remainingDomains = if (chosenModeIndex != 2) customDomains else customDomains - (RoutingSetFlow(
                    AppServices.dataStore().data,
                    0
                ).first() as Iterable<String>)
                withContext(
                    Dispatchers.IO,
                    ServiceListApplyBlock(
                        model.context,
                        chosenModeIndex,
                        currentExclusions,
                        remainingDomains,
                        config,
                        null
                    )
                )
            }
        }
        // Recording the ids after the exclusion step keeps them counted as new for this pass, and
        // this step runs even when nothing was excluded.
        if (!savedMasters.containsAll(serviceIds)) {
            val updatedMasters = savedMasters + serviceIds
            AppServices.dataStore().edit(ServiceIdsEdit(updatedMasters, null, 0))
        }
    }.exceptionOrNull()?.message
}
