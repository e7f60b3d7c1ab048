package app.core

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A frame or a dispatch an earlier test left pending went with its looper (Robolectric resets the
 * main looper between tests): the Choreographer and Compose's main-thread dispatchers, which live
 * as long as the process, would wait for it forever and no composition would change again.
 * [restart] lets them ask for frames and dispatches again.
 */
object ComposeFrames {
    @JvmStatic
    fun restart() {
        val choreographer = Choreographer.getInstance()
        Choreographer::class.java.getDeclaredField("mFrameScheduled").apply { isAccessible = true }.setBoolean(choreographer, false)
        val type = AndroidUiDispatcher::class.java
        for (context in listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)) {
            val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
            for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                type.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
            dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
            type.getDeclaredMethod("postFrameCallback\$ui_release", Choreographer.FrameCallback::class.java)
                .invoke(dispatcher, Choreographer.FrameCallback {})
        }
    }
}
