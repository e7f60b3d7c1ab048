package io.zallator.mobile.model

import android.os.SystemClock
import app.core.ConfigParser
import app.core.Diagnostics
import app.core.VpnStateReporter
import io.zallator.mobile.backend.Statistics
import io.zallator.mobile.backend.Tunnel
import io.zallator.mobile.databinding.Keyed

/**
 * One tunnel of the [TunnelManager]'s list: its name, the last state, config and statistics the
 * manager saw. The suspend calls go through the manager, which talks to the backend and the
 * config store.
 */
class ObservableTunnel internal constructor(
    private val manager: TunnelManager,
    private var tunnelName: String,
    config: ConfigParser?,
    state: Tunnel.State,
) : Tunnel, Keyed<String> {

    override val key: String
        get() = tunnelName

    override fun getName(): String = tunnelName

    suspend fun setNameAsync(name: String): String =
        if (name != tunnelName) manager.setTunnelName(this, name) else tunnelName

    fun onNameChanged(name: String): String {
        tunnelName = name
        return name
    }

    var state: Tunnel.State = state
        private set

    override fun onStateChange(newState: Tunnel.State) {
        onStateChanged(newState)
    }

    fun onStateChanged(state: Tunnel.State): Tunnel.State {
        // Counters of a tunnel that is no longer up are of no use.
        if (state != Tunnel.State.UP) onStatisticsChanged(null)
        // The diagnostics record the VPN going up or down (diag_vpn); an outage opens an incident.
        if (state != this.state) SystemClock.elapsedRealtime().let {
            Diagnostics.logVpnStateAsync(VpnStateReporter(state == Tunnel.State.UP, it, it - SystemClock.uptimeMillis(), System.currentTimeMillis()))
        }
        this.state = state
        return state
    }

    suspend fun setStateAsync(state: Tunnel.State): Tunnel.State =
        if (state != this.state) manager.setTunnelState(this, state) else this.state

    var config: ConfigParser? = config
        private set

    suspend fun getConfigAsync(): ConfigParser = config ?: manager.getTunnelConfig(this)

    suspend fun setConfigAsync(config: ConfigParser): ConfigParser =
        if (config != this.config) manager.setTunnelConfig(this, config) else config

    fun onConfigChanged(config: ConfigParser?): ConfigParser? {
        this.config = config
        return config
    }

    private var statistics: Statistics? = null

    /** The last counters while they are fresh (under a second old), else a new read. */
    suspend fun getStatistics(): Statistics {
        val current = statistics
        return if (current == null || current.isStale) manager.getTunnelStatistics(this) else current
    }

    fun onStatisticsChanged(statistics: Statistics?): Statistics? {
        this.statistics = statistics
        return statistics
    }

    suspend fun deleteAsync() = manager.delete(this)
}
