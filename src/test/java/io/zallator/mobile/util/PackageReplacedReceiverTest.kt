/*
 * Checks that the manifest declares PackageReplacedReceiver for ACTION_MY_PACKAGE_REPLACED, and
 * that the broadcast starts TvMainActivity and posts notification 7401. It then checks that a
 * second handling for the same version starts nothing and posts nothing.
 */
package io.zallator.mobile.util

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import io.zallator.mobile.tv.TvMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An update installed over the app: once per version, the launcher starts again and a notification says so. */
@RunWith(RobolectricTestRunner::class)
class PackageReplacedReceiverTest {
    @Test
    fun anUpdateRelaunchesTheAppOnceAndSaysSo() {
        val app = RuntimeEnvironment.getApplication()
        val replaced = Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName)
        // queryBroadcastReceivers reads the manifest, so this checks the declaration, not the
        // runtime registration below.
        val declared = app.packageManager.queryBroadcastReceivers(replaced, 0).map { it.activityInfo.name }
        assertEquals(listOf(PackageReplacedReceiver::class.java.name), declared)
        // commit writes the ccept_cached flag synchronously, before the broadcast is sent.
        app.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).edit().putBoolean("ccept_cached", true).commit()
        app.registerReceiver(PackageReplacedReceiver(), IntentFilter(Intent.ACTION_MY_PACKAGE_REPLACED))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        app.sendBroadcast(replaced)
        // Idles the main looper every 20 ms until a notification appears or 20 seconds pass; on
        // timeout, the asserts below fail.
        val deadline = System.currentTimeMillis() + 20_000
        while (notifications.size() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(TvMainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertEquals("Обновление установлено", shadowOf(notifications.getNotification(7401)).contentTitle)

        // The same version again: nothing more.
        app.getSystemService(NotificationManager::class.java)!!.cancelAll()
        // Calls the handler directly, with the version unchanged since the first run.
        PackageReplacedReceiver.handlePackageReplaced(app)
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(0, notifications.size())
    }
}
