package app.core

import app.EventLog

/**
 * A diagnostic for the event log, one per kind, about [source]. 2: the keep-alive gave up
 * restoring after repeated failures.
 */
class DiagnosticRequest(private val source: String, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            2 -> EventLog.log("restore gave up: $source")
        }
    }
}
