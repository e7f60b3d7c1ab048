package app

import android.content.Context
import app.core.DeviceBinding

/**
 * Keystore-binding thread bodies, one per kind. 1: makes (or loads) the binding key and signs the
 * challenge with it, off the main thread, since key generation can take seconds. A device without
 * a usable keystore leaves [KeystoreBinding.signature] null.
 */
class KeystoreBindingTask(private val context: Context, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            1 -> KeystoreBinding.signature = runCatching { DeviceBinding.signChallenge() }.getOrNull()
        }
    }
}
