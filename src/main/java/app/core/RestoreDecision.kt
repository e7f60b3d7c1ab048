package app.core

/** What a keep-alive run does: nothing, a restore, or diagnostics after repeated failures. */
enum class RestoreDecision { SKIP, RESTORE, GIVE_UP }
