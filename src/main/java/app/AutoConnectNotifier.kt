package app

import android.content.Context

/** Tells of auto-connect being switched off by the policy at boot: the event log counts it. */
object AutoConnectNotifier {
    @JvmStatic
    fun onDisabled(context: Context) {
        EventLog.logKey("autoconnect_off_policy")
    }
}
