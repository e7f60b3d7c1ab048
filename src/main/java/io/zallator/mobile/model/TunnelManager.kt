package io.zallator.mobile.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.core.ConfigParser
import app.core.StartupJob
import io.zallator.mobile.backend.Backend
import io.zallator.mobile.backend.Statistics
import io.zallator.mobile.backend.Tunnel
import io.zallator.mobile.configStore.ConfigDeletionException
import io.zallator.mobile.configStore.ConfigDeletionVerifier
import io.zallator.mobile.configStore.FileConfigStore
import io.zallator.mobile.databinding.ObservableSortedKeyedArrayList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The tunnels saved as `<name>.conf` in the config store, kept in a list sorted by name. Every
 * change goes to the store and, for a tunnel that is up, to the backend; the names of the tunnels
 * that are up are saved so that [restoreState] can bring them back.
 */
class TunnelManager(private val configStore: FileConfigStore) {

    /** Completed with the backend Application chose (SuspendBlock case 7); backend calls wait for it. */
    val backendHolder = CompletableDeferred<Backend>()

    /** Set to true when a config file is still there after every delete retry. */
    val configDeletionFailed = MutableLiveData<Boolean>()

    private val tunnelMap = ObservableSortedKeyedArrayList<String, ObservableTunnel>(String.CASE_INSENSITIVE_ORDER)
    private val tunnels = CompletableDeferred<ObservableSortedKeyedArrayList<String, ObservableTunnel>>()
    private val deletionVerifier = ConfigDeletionVerifier(configStore.context, configStore)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val prefs
        get() = configStore.context.getSharedPreferences("tunnel_manager", Context.MODE_PRIVATE)

    private suspend fun backend(): Backend = backendHolder.await()

    private fun addToList(name: String, config: ConfigParser?, state: Tunnel.State): ObservableTunnel {
        val tunnel = ObservableTunnel(this, name, config, state)
        synchronized(tunnelMap) { tunnelMap.add(tunnel) }
        return tunnel
    }

    private fun removeFromList(tunnel: ObservableTunnel) {
        synchronized(tunnelMap) { tunnelMap.remove(tunnel) }
    }

    /** The list once [onCreate] has read the store. */
    suspend fun getTunnels(): ObservableSortedKeyedArrayList<String, ObservableTunnel> = tunnels.await()

    suspend fun isTunnelConfigured(): Boolean = getTunnels().isNotEmpty()

    /** Reads the saved tunnel names; once the backend is known, marks those it runs as up. */
    fun onCreate() {
        scope.launch {
            try {
                for (name in configStore.enumerate()) addToList(name, null, Tunnel.State.DOWN)
            } finally {
                tunnels.complete(tunnelMap)
            }
            val running = backend().runningTunnelNames
            for (tunnel in synchronized(tunnelMap) { tunnelMap.toList() }) {
                tunnel.onStateChanged(Tunnel.State.of(tunnel.name in running))
            }
        }
    }

    suspend fun create(name: String, config: ConfigParser): ObservableTunnel =
        addToList(name, withContext(Dispatchers.IO) { configStore.create(name, config) }, Tunnel.State.DOWN)

    /**
     * Takes the tunnel down and deletes its config with verification and retries. On failure the
     * tunnel is put back (and up again if it was); a file that would not go sets
     * [configDeletionFailed].
     */
    suspend fun delete(tunnel: ObservableTunnel) {
        val originalState = tunnel.state
        removeFromList(tunnel)
        try {
            if (originalState == Tunnel.State.UP) backend().setState(tunnel, Tunnel.State.DOWN, null)
            try {
                deletionVerifier.deleteWithVerification(tunnel.name)
            } catch (e: Throwable) {
                if (originalState == Tunnel.State.UP) backend().setState(tunnel, Tunnel.State.UP, tunnel.config)
                throw e
            }
        } catch (e: Throwable) {
            synchronized(tunnelMap) { tunnelMap.add(tunnel) }
            if (e is ConfigDeletionException) configDeletionFailed.postValue(true)
            throw e
        }
        tunnel.onStateChanged(Tunnel.State.DOWN)
        saveState()
    }

    /** Deletes every tunnel; [onDone] is told whether all of them went. */
    fun removeConfig(onDone: (Boolean) -> Unit) {
        scope.launch {
            onDone(runCatching { getTunnels().toList().forEach { delete(it) } }.isSuccess)
        }
    }

    suspend fun getTunnelConfig(tunnel: ObservableTunnel): ConfigParser =
        tunnel.onConfigChanged(withContext(Dispatchers.IO) { configStore.load(tunnel.name) })!!

    /** Saves the config; a tunnel that is up gets it at once. */
    suspend fun setTunnelConfig(tunnel: ObservableTunnel, config: ConfigParser): ConfigParser =
        tunnel.onConfigChanged(withContext(Dispatchers.IO) {
            if (tunnel.state == Tunnel.State.UP) backend().setState(tunnel, Tunnel.State.UP, config)
            configStore.save(tunnel.name, config)
        })!!

    /** Renames the config file; a tunnel that is up is taken down and brought up under the new name. */
    suspend fun setTunnelName(tunnel: ObservableTunnel, name: String): String {
        val originalState = tunnel.state
        removeFromList(tunnel)
        var failure: Throwable? = null
        try {
            if (originalState == Tunnel.State.UP) backend().setState(tunnel, Tunnel.State.DOWN, null)
            withContext(Dispatchers.IO) { configStore.rename(tunnel.name, name) }
            tunnel.onNameChanged(name)
            if (originalState == Tunnel.State.UP) backend().setState(tunnel, Tunnel.State.UP, tunnel.getConfigAsync())
        } catch (e: Throwable) {
            failure = e
            // The tunnel may be in any state now: ask the backend.
            runCatching { getTunnelState(tunnel) }
        }
        // Back in the list under whatever name it has now.
        synchronized(tunnelMap) { tunnelMap.add(tunnel) }
        if (failure != null) throw failure
        saveState()
        return name
    }

    suspend fun setTunnelState(tunnel: ObservableTunnel, state: Tunnel.State): Tunnel.State {
        var newState = tunnel.state
        var failure: Throwable? = null
        try {
            newState = withContext(Dispatchers.IO) { backend().setState(tunnel, state, tunnel.getConfigAsync()) }
        } catch (e: Throwable) {
            failure = e
        }
        tunnel.onStateChanged(newState)
        saveState()
        // The keep-alive follows: a tunnel up keeps its next job scheduled (StartupJob's default
        // kind); one down drops the jobs when no restore is wanted any more (kind 8).
        StartupJob(if (newState == Tunnel.State.UP) 9 else 8, configStore.context)()
        if (failure != null) throw failure
        return newState
    }

    suspend fun getTunnelState(tunnel: ObservableTunnel): Tunnel.State =
        tunnel.onStateChanged(withContext(Dispatchers.IO) { backend().getState(tunnel) })

    suspend fun getTunnelStatistics(tunnel: ObservableTunnel): Statistics =
        tunnel.onStatisticsChanged(withContext(Dispatchers.IO) { backend().getStatistics(tunnel) })!!

    /** Remembers which tunnels are up. */
    fun saveState() {
        val up = synchronized(tunnelMap) { tunnelMap.filter { it.state == Tunnel.State.UP }.map { it.name } }
        prefs.edit().putStringSet("running_tunnels", up.toSet()).apply()
    }

    /** Brings up the tunnels that were up when the state was saved; with [force] also those reported up now. */
    suspend fun restoreState(force: Boolean) {
        val previouslyRunning = prefs.getStringSet("running_tunnels", null).orEmpty()
        for (tunnel in getTunnels().toList()) {
            if (tunnel.name in previouslyRunning && (force || tunnel.state != Tunnel.State.UP)) {
                runCatching { setTunnelState(tunnel, Tunnel.State.UP) }
            }
        }
    }
}
