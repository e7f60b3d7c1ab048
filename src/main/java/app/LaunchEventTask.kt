package app

/**
 * A state event for the event log: [event] ("start", ...) of the kind given, with its reason
 * ("boot", "ui", ...). Kind 0 is the VPN/process state line.
 */
class LaunchEventTask(private val event: String, private val kind: Int, private val reason: String) : Runnable {

    override fun run() {
        when (kind) {
            0 -> EventLog.log("state " + event + " by=" + reason + " ui=" + EventLog.ui())
        }
    }
}
