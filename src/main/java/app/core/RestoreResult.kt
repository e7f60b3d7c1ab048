package app.core

/** How a keep-alive run ended. */
enum class RestoreResult { RESTORED, ALREADY_UP, OTHER }
