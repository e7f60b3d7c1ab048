package app

import android.content.Context

/**
 * The device binding kept in the Android keystore: [context] is set once per process, when the
 * start hands the binding to its thread ([KeystoreBindingTask]); [signature] is the signed
 * challenge that proves the key, once made.
 */
object KeystoreBinding {
    @Volatile
    @JvmField
    var context: Context? = null

    @Volatile
    @JvmField
    var signature: ByteArray? = null
}
