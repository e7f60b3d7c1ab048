package core

import app.core.ConfigParser

/** Helpers over a tunnel config. */
object ConfigUtils {
    /** The label of the server a config points at: its first peer's endpoint host. */
    @JvmStatic
    fun serverLabel(config: ConfigParser): String =
        config.peers.firstOrNull()?.endpoint?.substringBeforeLast(':')?.removeSurrounding("[", "]").orEmpty()
}
