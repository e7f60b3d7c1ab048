package app.core

import android.content.Context
import android.os.Looper
import core.VpnRepository
import io.zallator.mobile.api.service.ApiService
import io.zallator.mobile.backend.XrayBackend
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** One device per test: the process-wide API clients start over. */
fun dropApiClients() {
    io.zallator.mobile.api.service.ApiClient.instance = null
    ApiService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}

/** The API clients and the VPN repository start over (and keep no test's context). */
fun dropClients() {
    dropApiClients()
    VpnRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}

/** Lets the main thread run (its clock moves 10 ms a turn) until [done] holds. */
fun waitUntil(timeoutMs: Long = 15_000L, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
}

/** Pays for a month the way the paywall does; the test stands in for the payment provider's notice. */
fun payForAMonth(context: Context) = runBlocking {
    val qr = ApiService.getInstance(context).requestQr("month", "sbp", null, false) as ApiResult.Success
    assertTrue(BackendServer.markPaid(qr.value.payId!!))
}

/** Keeps a smart-status config that checks at once and briefly; its probes point at a closed port here. */
fun keepQuickSmartStatus(context: Context) {
    context.getSharedPreferences("main_cache", Context.MODE_PRIVATE).edit().putString(
        "smart_status_cache",
        """{"enabled":true,"verify_delay_ms":0,"verify_window_ms":1000,"poll_interval_ms":100,"rx_min_bytes":64,
           "resume_repair":true,"probe_ru_urls":["https://127.0.0.1:9/"],"probe_foreign_urls":["https://127.0.0.1:9/"],
           "probe_timeout_ms":500,"verify_fail_fast_ms":0,"monitor_interval_ms":0}""",
    ).apply()
}

/** Starts the VPN service for this test, as in a new process: an earlier test's service is let go first. */
fun startVpnService(): ServiceController<XrayBackend.VpnService> {
    Robolectric.buildService(XrayBackend.VpnService::class.java).create().destroy()
    return Robolectric.buildService(XrayBackend.VpnService::class.java).create()
}
