/*
 * Groups suspend helpers that save and restore tunnel state, fetch two configured URLs on the IO
 * dispatcher, observe sync status, post a delayed stale-update notice and run time-bounded checks.
 */
package app.core

import android.os.SystemClock
import io.zallator.mobile.config.ApiKeys

object TunnelRoutines {
    suspend fun restoreTunnelState() {
        AppContainer.current().tunnelManager.restoreState(true)
    }

    suspend fun saveTunnelState() {
        AppContainer.current().tunnelManager.saveState()
    }

    suspend fun fetchGoogleManifest() =
        runOn(DispatcherHolder.io, UrlTask(ApiKeys.GOOGLE_MANIFEST_URL, null, 0))

    suspend fun fetchDomainFetchUrl() =
        runOn(DispatcherHolder.io, UrlTask(ApiKeys.DOMAIN_FETCH_URL, null, 0))

    suspend fun awaitSyncStatus(): Nothing =
        SyncStatus.channel.flow.observe(StatusCollector.shared)

    suspend fun reportStaleUpdate() {
        // Waits 20 seconds before checking whether the update deadline has passed.
        pause(20_000L)

        // A deadline of 0 means none is set, and clearing it before posting makes the message post
        // only once.
        if (AppState.deadline != 0L && SystemClock.elapsedRealtime() >= AppState.deadline) {
            AppState.deadline = 0L
            AppState.postMessage("Не удалось узнать про обновление. Проверьте интернет и попробуйте ещё раз.")
        }
    }

    suspend fun hasRunningTunnels(): Boolean =
        AppContainer.backend().runningTunnelNames.isNotEmpty()

    suspend fun awaitWithTimeoutOfTunnels() =
        runWithin(2_000L) { hasRunningTunnels() }

    suspend fun awaitFlowWithTimeout() =
        runWithin(5_000L) { awaitResult(createHandle()) }

    /**
     * Zero and negative counts give false.
     */
    fun hasPendingCount(count: Int): Boolean = count > 0
}
