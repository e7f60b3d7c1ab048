package io.zallator.mobile.util

import android.content.SharedPreferences
import kotlinx.serialization.Serializable

/**
 * The store of the server alerts' display state (prefs "alert_manager", opened at start); the
 * reads and writes over it are app.core.AlertPrefs.
 */
object AlertManager {
    lateinit var prefs: SharedPreferences

    /** An alert the user closed; it is not shown again. */
    @Serializable
    data class DismissedAlert(val alertId: String)
}
