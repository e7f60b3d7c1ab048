package core

import android.content.Context
import app.AppGlobals
import app.core.ApiClient
import app.core.ApiResult
import app.core.ConfigParser
import app.core.HttpClient
import io.zallator.mobile.api.models.APIResponse
import io.zallator.mobile.api.models.CancelServiceResponse
import io.zallator.mobile.api.models.PaymentHistoryResponse
import io.zallator.mobile.api.models.VPNKeyResponse
import io.zallator.mobile.api.service.ApiService
import io.zallator.mobile.backend.Tunnel
import io.zallator.mobile.model.TunnelManager
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * What the view model asks of the outside: the backend calls (through the app's one API client)
 * and the tunnel (through the application's TunnelManager). One per process.
 */
class VpnRepository private constructor(private val context: Context) {

    private val api: ApiService get() = ApiService.getInstance(context)

    /** The API client's HTTP client; its idle connections are dropped once the tunnel is up. */
    @JvmField
    val client: HttpClient = ApiClient.getInstance(context).client

    private val tunnelManager: TunnelManager get() = AppGlobals.get().tunnelManager

    private var lastMainConfig: Pair<Long, ApiResult<APIResponse>>? = null

    /** The main config; within 30 s of the last good answer that answer again, unless [ignoreRefreshDelay]. */
    suspend fun fetchMainConfig(ignoreRefreshDelay: Boolean = false): ApiResult<APIResponse> {
        val last = lastMainConfig
        if (!ignoreRefreshDelay && last != null && System.currentTimeMillis() - last.first < REFRESH_DELAY_MS) {
            return last.second
        }
        return api.fetchMainConfig().also {
            if (it is ApiResult.Success) lastMainConfig = System.currentTimeMillis() to it
        }
    }

    suspend fun fetchVpnKey(): ApiResult<VPNKeyResponse> = api.fetchVpnKey()

    suspend fun changeServer(endpoint: String): ApiResult<VPNKeyResponse> = api.changeServer(endpoint)

    suspend fun cancelSubscription(): ApiResult<CancelServiceResponse> = api.cancelSubscription()

    suspend fun paymentHistory(): ApiResult<PaymentHistoryResponse> = api.getPaymentHistory()

    /**
     * Brings the first tunnel up. A [config] (wg-quick text) is stored first, in the tunnel there
     * is or in a new one. Returns the state the backend reports; throws when there is no config.
     */
    suspend fun connect(context: Context, config: String? = null): Tunnel.State {
        val tunnel = if (config != null) storeConfig(ConfigParser.parse(config.byteInputStream()))
        else tunnelManager.getTunnels().firstOrNull() ?: throw IOException("no tunnel config")
        return tunnel.setStateAsync(Tunnel.State.UP)
    }

    /** Takes every tunnel that is up down; [reason] is for the log. */
    suspend fun disconnect(reason: String) {
        EventLogger.log(context, "vpn_disconnect", reason)
        for (tunnel in tunnelManager.getTunnels().toList()) {
            if (tunnel.state != Tunnel.State.DOWN) tunnel.setStateAsync(Tunnel.State.DOWN)
        }
    }

    /** Puts [config] into the first tunnel, or into a new one when there is none. */
    suspend fun storeConfig(config: ConfigParser) =
        tunnelManager.getTunnels().firstOrNull()?.also { it.setConfigAsync(config) }
            ?: tunnelManager.create(TUNNEL_NAME, config)

    /** True when any of [urls] answers at all within [timeoutMs]; the probes run side by side. */
    suspend fun isAnyReachable(urls: List<String>, timeoutMs: Long): Boolean = withContext(Dispatchers.IO) {
        val probe = client.newBuilder().callTimeout(timeoutMs, TimeUnit.MILLISECONDS).retryOnConnectionFailure(false).build()
        coroutineScope {
            urls.map { url ->
                async { runCatching { probe.newCall(Request.Builder().url(url).head().build()).execute().close() }.isSuccess }
            }.awaitAll().any { it }
        }
    }

    companion object {
        private const val REFRESH_DELAY_MS = 30_000L

        /** The name the app keeps its one tunnel under (the config file is <name>.conf). */
        const val TUNNEL_NAME = "zallator"

        @Volatile
        private var instance: VpnRepository? = null

        @JvmStatic
        fun getInstance(context: Context): VpnRepository =
            instance ?: synchronized(this) {
                instance ?: VpnRepository(context.applicationContext ?: context).also { instance = it }
            }
    }
}
