package app.core

/** Who started the tunnel last ("keepalive", ...) and when, on the elapsed-realtime clock. */
object VpnStartReason {
    @Volatile
    @JvmField
    var source: String? = null

    @Volatile
    @JvmField
    var elapsedAt = 0L
}
