package app.core

/** What started this process, under the name the job and receivers use: VpnIncidentTracker.tag (app.LaunchReason). */
object IncidentTrigger {
    @JvmStatic
    var current: String?
        get() = VpnIncidentTracker.tag
        set(reason) {
            VpnIncidentTracker.tag = reason
        }
}
