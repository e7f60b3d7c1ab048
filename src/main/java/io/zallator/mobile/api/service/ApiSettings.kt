package io.zallator.mobile.api.service

import android.content.Context
import android.content.SharedPreferences
import app.core.ActionLambda
import java.util.UUID

/**
 * The device's API settings: the vendor id every request carries. It is made once, kept in the
 * vendor_prefs secure store (its encrypted copy where the device has a key store) and read from
 * memory afterwards.
 */
class ApiSettings(private val context: Context) {
    @Volatile
    private var vendorId: String? = null

    /** Returns the vendor id, reading it from storage (or making it) on first use. */
    fun load(): String {
        vendorId?.let { return it }
        synchronized(this) {
            vendorId?.let { return it }
            val prefs = ActionLambda(context, 2, PREFS).invoke() as SharedPreferences
            val id = prefs.getString(KEY_VENDOR_ID, null)?.takeIf { it.isNotBlank() }
                ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_VENDOR_ID, it).apply() }
            vendorId = id
            return id
        }
    }

    companion object {
        const val PREFS = "vendor_prefs"
        const val KEY_VENDOR_ID = "vendor_id"
    }
}
