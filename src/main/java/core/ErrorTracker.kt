package core

import app.core.Analytics

/** The errors the user was shown, by code (TIMEOUT, HTTP_500, permission_denied ...): Analytics' incident report. */
object ErrorTracker {
    @JvmStatic
    fun track(code: String) = Analytics.reportIncident(code)
}
