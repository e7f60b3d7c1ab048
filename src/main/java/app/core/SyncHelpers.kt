/*
 * Polls pending entries from a FlowOwner on a chosen dispatcher and loops until they reach a
 * wanted state, then either processes them or returns the first one.
 */
package app.core

/**
 * Keeps collecting on Main and processing until no entry remains pending afterward.
 */
suspend fun FlowOwner.processPending() {
    do {
        val res = collectPending(Dispatcher3.Main)
        res.entries.forEach { it.process() }
    } while (res.entries.any { it.pending })
}

suspend fun FlowOwner.waitForCompletion(
    blocking: Boolean = true,
    strategy: Dispatcher3 = Dispatcher3.Main
): PendingEntry {
    var res = collectPending(strategy)
    // Waits until every entry has just become pending.
    while (!res.entries.all {
            if (blocking) {
                // In blocking mode an entry counts only if it is unconsumed, was not pending
                // before, and is pending now.
                !(it.isConsumed() || it.wasPending || !it.pending)
            } else {
                it.startedPendingIgnoringConsumed()
            }
        }
    ) {
        res = collectPending(strategy)
    }
    return res.entries[0]
}

suspend fun FlowOwner.checkReady(strategy: Dispatcher3): PendingEntry? {
    while (true) {
        val res = collectPending(strategy)
        if (res.entries.all { it.stoppedPending() }) {
            return res.entries[0]
        }
        // Returns null once any entry is consumed or lies outside the host size widened by
        // touchPadding.
        if (res.entries.any { it.isConsumed() || it.isOutside(host.size, touchPadding()) }) {
            return null
        }
        // A consumption seen on the final pass also cancels.
        val nextRes = collectPending(Dispatcher3.Final)
        if (nextRes.entries.any { it.isConsumed() }) {
            return null
        }
    }
}

val DEFAULT_POLICY = SuspendStepLambda(3, null, 2)
