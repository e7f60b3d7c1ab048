/*
 * Dispatches on a case index to one of three suspend bodies, each reading its inputs from the two
 * stored arguments by cast. Case 27 asks a TunnelManager for statistics of an ObservableTunnel and
 * returns them. Case 28 waits until an InfoAlert's display duration has run out since AlertHistory
 * recorded its start, then invokes the second argument. Any other index configures BackgroundCheck
 * from a MainConfig; both of these last two cases return Unit.
 */
package app.core

import android.content.Context
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import io.zallator.mobile.Application
import io.zallator.mobile.api.models.InfoAlert
import io.zallator.mobile.api.models.MainConfig
import io.zallator.mobile.model.ObservableTunnel
import io.zallator.mobile.model.TunnelManager
import io.zallator.mobile.tv.TvMainActivity
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspend block that runs one of several captured coroutine bodies, chosen by [caseIndex].
 * The receiver passed to [invoke] is the scope the block was started in.
 */
class SuspendBlock private constructor(
    private val caseIndex: Int,
    private val firstArg: Any?,
    private val secondArg: Any?
) : suspend (Any?) -> Any? {

    /**
     * The two-argument form stores captured as secondArg and leaves firstArg null.
     */
    constructor(captured: Any?, caseIndex: Int) : this(caseIndex, null, captured)

    constructor(first: Any?, second: Any?, caseIndex: Int) : this(caseIndex, first, second)

    override suspend fun invoke(receiver: Any?): Any? {
        return when (caseIndex) {
            27 -> {
                val g = firstArg as TunnelManager
                g.getTunnelStatistics(secondArg as ObservableTunnel)
            }
            28 -> {
                val g = firstArg as InfoAlert
                // A missing id, duration or recorded start time returns Unit without ever invoking
                // secondArg.
                val id = g.id ?: return Unit
                val disappearTime = g.durationMinutes ?: return Unit
                val start = AlertHistory.shownTimes()[id] ?: return Unit
                // The wait is the remaining display time: durationMinutes 5, start 1000 and now
                // 200000 give 300000 + 1000 - 200000 = 101000 ms, while a deadline already past is
                // coerced to 0 and the delay is skipped.
                val delayTime = (disappearTime * 60000L + start - System.currentTimeMillis()).coerceAtLeast(0L)
                if (delayTime > 0L) {
                    delay(delayTime)
                }
                (secondArg as v51).invoke()
                Unit
            }
            else -> {
                val applicationContext = (firstArg as TvMainActivity).applicationContext
                val mainConfig = secondArg as MainConfig
                BackgroundCheck.configure(applicationContext, mainConfig.checkSetting)
                Unit
            }
        }
    }
}
