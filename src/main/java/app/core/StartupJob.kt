/*
 * Runs one startup task picked by kind against the given Context. Kind 0 fetches update info,
 * filters it and posts it to AppUpdateChecker.updateInfo. Other kinds delegate to
 * AppUpdateChecker, the tunnel manager, DomainResolver or TunnelKeepAlive. Kinds 4, 6 and 7 return
 * the resolver's result, and the rest return Unit.
 */
package app.core

import android.content.Context
import app.EventLog
import io.zallator.mobile.Application
import io.zallator.mobile.api.models.AppUpdateResponse
import io.zallator.mobile.model.TunnelManager

class StartupJob(private val kind: Int, private val context: Context) {

    suspend operator fun invoke(): Any = when (kind) {
        0 -> try {
            val apiClient = ApiClient.Companion.get(context)
            val versionResponse = apiClient.checkAppUpdate()
            // A response that is not a PaymentResultSuccess gives a null body, so null gets
            // posted.
            val body = (versionResponse as? PaymentResultSuccess)?.value as AppUpdateResponse?
            var update = body?.update
            // Only an available update with a non-blank fallbackUrl survives, and anything else
            // becomes null.
            if (update != null && update.available && !StringSplitter.isBlank(update.fallbackUrl)) {
                if (update.dismissible) {
                    // An update the user already dismissed is not offered again
                    val dismissed = context.getSharedPreferences("app_update_manager", 0)
                        .getString("dismissed_update_id", null)
                    if (dismissed == update.updateId) {
                        update = null
                    }
                }
            } else {
                update = null
            }
            AppUpdateChecker.updateInfo.postValue(update)
            if (update != null) {
                AnalyticsParams.paramOf(Pair("level", update.level))
                AnalyticsParams.paramsOf(
                    Pair("level", update.level),
                    Pair("ui", if (update.level == "hard") "screen" else "banner"),
                )
                Unit
            } else {
                Unit
            }
        } catch (e: Exception) {
            // Failures are logged with their message and swallowed, so the job still returns Unit.
            EventLog.log("check_version_app_new: " + e.message)
            Unit
        } finally {
            // Clears the checking flag after every kind-0 attempt, whether it succeeded or failed.
            AppUpdateChecker.isChecking = false
        }
        1 -> {
            AppUpdateChecker.checkVersion(context)
            Unit
        }
        2 -> {
            val tm: TunnelManager = Application.getTunnelManager()
            tm.saveState()
            Unit
        }
        3 -> {
            DomainResolver.fetchSharedDomain(context)
            Unit
        }
        4 -> DomainResolver.getDomain(context)
        5 -> {
            DomainResolver.fetchSharedDomain(context)
            Unit
        }
        6 -> {
            // Reset the fetch time so a fresh domain is fetched
            DomainResolver.loadState(context).fetchedAtMs = 0L
            val resolved = DomainResolver.fetchSharedDomain(context)
            // A null fetch falls back to the default domain, given a freshly loaded state and the
            // current time.
            resolved ?: DomainResolver
                .fallbackToDefault(context, DomainResolver.loadState(context), System.currentTimeMillis())
        }
        7 -> DomainResolver.resolveDomainAsync(context)
        8 -> {
            if (!TunnelKeepAlive.isRestoreWanted(context)) {
                TunnelKeepAlive.cancelKeepAlive(context)
            }
            Unit
        }
        else -> {
            if (TunnelKeepAlive.isRestoreWanted(context)) {
                TunnelKeepAlive.launchTunnelCheck(context)
                // A nonzero failure streak ensures the tunnel runs now, while zero failures only
                // schedule the next check.
                if (TunnelKeepAlive.getFailuresInRow(context) > 0) {
                    TunnelKeepAlive.ensureRunning(context)
                } else {
                    TunnelKeepAlive.scheduleNext(context)
                }
            }
            Unit
        }
    }
}
