package app

import android.content.Context

/**
 * The server's TV-button policy for starts without the user (TvAutoconnectPrefs, saved from
 * main.tv_button): once the server has sent a button, only action "connect" with
 * autoconnect_on_boot lets the tunnel come up on its own.
 */
object AutoConnectPolicy {
    @JvmStatic
    fun shouldDisable(context: Context): Boolean = runCatching {
        val prefs = context.applicationContext.getSharedPreferences("TvAutoconnectPrefs", Context.MODE_PRIVATE)
        prefs.contains("tv_button_action") &&
            !(prefs.getString("tv_button_action", null) == "connect" && prefs.getBoolean("autoconnect_on_boot", false))
    }.getOrDefault(false)
}
