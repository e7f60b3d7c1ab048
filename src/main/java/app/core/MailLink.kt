package app.core

/** A link found in a support message: the text range [start, end) and the address it opens. */
data class MailLink(@JvmField val start: Int, @JvmField val end: Int, @JvmField val address: String)
