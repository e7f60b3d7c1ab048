package core

import android.content.Context
import androidx.lifecycle.MutableLiveData

/**
 * Whether the device clock is wrong, judged against the server time the main config carries.
 * The offset is kept (main_cache server_time_offset_sec) so expiry checks can follow server time.
 */
object ClockMonitor {
    /** A difference above this counts as a wrong clock (certificates and expiry checks fail). */
    private const val MAX_SKEW_SEC = 3600L

    @JvmField
    val clockState = MutableLiveData(false)

    @JvmStatic
    val isClockWrong: Boolean
        get() = clockState.value == true

    @JvmStatic
    fun onServerTime(context: Context, serverTimeSec: Long?) {
        if (serverTimeSec == null || serverTimeSec <= 0L) return
        val offset = serverTimeSec - System.currentTimeMillis() / 1000
        context.getSharedPreferences("main_cache", Context.MODE_PRIVATE).edit()
            .putLong("server_time_offset_sec", offset).apply()
        clockState.postValue(kotlin.math.abs(offset) > MAX_SKEW_SEC)
    }
}
