/*
 * Publishes the first tunnel's cumulative received and transmitted byte counts into an observable
 * value, looping until the coroutine is cancelled. Nothing runs when not connected. Statistics are
 * read on the IO dispatcher, and a failed round is swallowed by runCatching.
 */
package app.core

import android.os.SystemClock
import io.zallator.mobile.backend.Statistics
import io.zallator.mobile.model.ObservableTunnel
import io.zallator.mobile.model.TunnelManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class TrafficStatsPoller(
    private val scope: CoroutineScope,
    private val liveTrafficData: ObservableValue<KeyValuePair<Long, Long>>,
) {
    suspend fun run(isConnected: Boolean) {
        if (!isConnected) return

        // Poll quickly during the first second, then once per second.
        val nextUpdate = SystemClock.elapsedRealtime() + 1000L
        while (true) {
            runCatching {
                val manager: TunnelManager = AppContainer.tunnelManager()
                val tunnel = manager.getTunnels().firstOrNull() as ObservableTunnel?
                if (tunnel != null) {
                    val stats = withContext(Dispatchers.IO) { manager.getTunnelStatistics(tunnel) }
                    val statistics = stats as Statistics
                    liveTrafficData.setValue(KeyValuePair(statistics.totalRx(), statistics.totalTx()))
                }
            }

            // Because nextUpdate is fixed before the loop, rounds are 100 ms apart for about the
            // first second, roughly ten fast polls, and then 1000 ms apart.
            val delayTime = if (SystemClock.elapsedRealtime() < nextUpdate) 100L else 1000L
            delay(delayTime)
        }
    }
}
