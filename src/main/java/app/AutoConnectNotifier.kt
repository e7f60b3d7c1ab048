package app

import android.content.Context

/** Tells of auto-connect being switched off by the policy at boot: the event log keeps it. */
object AutoConnectNotifier {
    @JvmStatic
    fun onDisabled(context: Context) {
        EventLog.post(LaunchEventTask("autoconnect_off", 0, "policy"))
    }
}
