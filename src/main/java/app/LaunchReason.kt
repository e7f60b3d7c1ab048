package app

/** What started this process ("boot", "ui", ...): only the first reason is kept. */
object LaunchReason {
    @Volatile
    @JvmField
    var value: String? = null
}
