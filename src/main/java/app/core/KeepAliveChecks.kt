package app.core

/** The keep-alive jobs' check (its body is the extension KeepAliveCheck.check in KeepAliveCheck.kt). */
object KeepAliveCheck
