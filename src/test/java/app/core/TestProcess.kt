package app.core

import android.os.Looper
import core.VpnRepository
import io.zallator.mobile.api.service.ApiService
import java.time.Duration
import org.robolectric.Shadows.shadowOf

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
