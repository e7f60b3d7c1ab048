/*
 * Samples tunnel statistics once per second and records each sample as a vpn_traffic analytics
 * event.
 */
package app.core

import core.EventLogger as AnalyticsEvent
import io.zallator.mobile.model.ObservableTunnel
import io.zallator.mobile.viewmodel.VPNViewModel

/** Five times, a second apart, reports the first tunnel's rx/tx; any failure silently ends polling. */
class TrafficPoller(val viewModel: VPNViewModel) {
    suspend fun poll() {
        runCatching {
            for (i in 0 until 5) {
                // The pause comes before each read, so the first sample arrives after one second.
                CollectionConverter.pause(1000)
                // With no tunnel or no statistics, the event still reports rx=0 tx=0.
                val tun = CollectionHelper.firstItem(ComposeLambdas.tunnelManager().getTunnels()) as ObservableTunnel?
                val stats = tun?.getStatistics()
                AnalyticsEvent.record(
                    viewModel.appContext, "vpn_traffic",
                    "rx=${stats?.totalRx() ?: 0L} tx=${stats?.totalTx() ?: 0L}"
                )
            }
        }
    }
}
