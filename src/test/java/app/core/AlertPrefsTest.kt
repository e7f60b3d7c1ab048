package app.core

import io.zallator.mobile.api.models.InfoAlert
import io.zallator.mobile.util.AlertManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AlertPrefsTest {

    /** A server alert shows until dismissed or until its minutes since first shown are over. */
    @Test
    fun alertShowsUntilDismissedOrItsTimeIsOver() {
        RuntimeEnvironment.getApplication()
        val timed = InfoAlert(id = "a1", durationMinutes = 5, type = "alert")
        assertTrue(AlertPrefs.shouldShowAlert(timed))
        assertTrue(AlertPrefs.shouldShowAlert(timed))
        // First shown six minutes ago: its five minutes are over.
        AlertPrefs.saveFirstShownAlerts(linkedMapOf("a1" to System.currentTimeMillis() - 6 * 60_000L))
        assertFalse(AlertPrefs.shouldShowAlert(timed))

        val plain = InfoAlert(id = "a2", type = "success")
        assertTrue(AlertPrefs.shouldShowAlert(plain))
        AlertPrefs.saveDismissedAlerts(arrayListOf(AlertManager.DismissedAlert("a2")))
        assertFalse(AlertPrefs.shouldShowAlert(plain))
        // Only alerts and successes are shown; one without an id (legacy) always.
        assertFalse(AlertPrefs.shouldShowAlert(InfoAlert(id = "a3", type = "banner")))
        assertTrue(AlertPrefs.shouldShowAlert(InfoAlert(type = "alert")))
    }
}
