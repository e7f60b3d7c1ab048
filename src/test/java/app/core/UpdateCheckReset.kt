package app.core

import android.os.Looper
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import io.zallator.mobile.Application
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.Shadows.shadowOf

/**
 * Puts the process-wide update check back to its start, so a test of it does not depend on the
 * tests before it: the application's own start-up check is stopped, a check an earlier test left
 * running is waited for, and no client, offer or file provider root of an earlier test is kept.
 */
fun resetUpdateCheck(app: Application) {
    runBlocking { withTimeout(10_000L) { app.scope.coroutineContext.job.cancelAndJoin() } }
    val end = System.currentTimeMillis() + 10_000L
    while (AppUpdateChecker.isChecking && System.currentTimeMillis() < end) Thread.sleep(10)
    dropApiClients()
    shadowOf(Looper.getMainLooper()).idle()
    // A post whose main-thread turn was dropped with an earlier test's looper stays pending, and
    // LiveData then never posts again.
    val notSet = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
    val pending = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
    pending.set(AppUpdateChecker.updateInfo, notSet)
    AppUpdateChecker.updateInfo.value = null
    // The installer's file provider keeps the roots it read first, in an earlier test's data directory.
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
}
