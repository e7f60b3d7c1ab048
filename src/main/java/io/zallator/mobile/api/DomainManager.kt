/*
 * Holds a nested serializable State: one domain, five Long fields, two failure counters and a dead
 * host, each defaulting to null or zero.
 */
package io.zallator.mobile.api

import kotlinx.serialization.Serializable

class DomainManager {
    /**
     * Every field has a default, so decoding input that omits any of them still succeeds.
     */
    @Serializable
    data class State(
        var domain: String? = null,
        var fetchedAtMs: Long = 0L,
        var lastAttemptAtMs: Long = 0L,
        var consecutiveRefreshFailures: Int = 0,
        var lastReachableAtMs: Long = 0L,
        var consecutiveTransportFailures: Int = 0,
        var quarantineUntilMs: Long = 0L,
        var deadHost: String? = null,
        var deadUntilMs: Long = 0L,
    )

}
