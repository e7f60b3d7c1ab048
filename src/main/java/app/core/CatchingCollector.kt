/*
 * Answers any error by sending BooleanSignal(true) to the collector, ignoring the error.
 */
package app.core

import app.core.s01

class CatchingCollector {
    suspend fun handleError(collector: s01, error: Throwable) {
        collector.a(BooleanSignal(true))
    }
}
