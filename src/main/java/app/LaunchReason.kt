package app

import app.core.VpnIncidentTracker

/**
 * What started this process ("boot", "ui", "pkg_replaced", ...); only the first reason is kept.
 * It is VpnIncidentTracker.tag, which the incident reports name as the restorer.
 */
object LaunchReason {
    @JvmStatic
    var value: String?
        get() = VpnIncidentTracker.tag
        set(reason) {
            VpnIncidentTracker.tag = reason
        }
}
