package io.zallator.mobile.security

import server.BackendSetting

/**
 * Stand-in for the app's native library (libnative, JNI). On a device it checks the signing hash
 * and hands out the hidden configuration strings by id. Here it keeps the hashes it is given and
 * answers each id with the value from the one setting that points at this machine
 * (server.BackendSetting); it decodes nothing.
 */
object NativeBridge {
    /** Whether the library is loaded; the stand-in is always there. */
    @JvmStatic
    val available: Boolean = true

    /** The signing-certificate hash Application reports at start, if any. */
    @Volatile
    @JvmStatic
    var signingHash: ByteArray? = null
        private set

    /** Other byte blobs handed over for checking (LambdaAdapter kind 2). */
    @JvmStatic
    val checked: MutableList<ByteArray> = java.util.Collections.synchronizedList(ArrayList())

    @JvmStatic
    fun a(hash: ByteArray) {
        signingHash = hash.copyOf()
    }

    @JvmStatic
    fun b(id: Int): String = BackendSetting.valueFor(id)

    @JvmStatic
    fun j(bytes: ByteArray) {
        checked.add(bytes.copyOf())
    }
}
