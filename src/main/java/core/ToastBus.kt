package core

import kotlinx.coroutines.flow.MutableSharedFlow

/** The app's short on-screen messages; the main screen collects [events] and shows each one. */
object ToastBus {
    @JvmField
    val events = MutableSharedFlow<ToastMessage>(extraBufferCapacity = 16)

    @JvmStatic
    fun post(message: ToastMessage) {
        events.tryEmit(message)
    }
}

/** One message: [flags] and [durationMs] as the caller gives them, an optional [icon], the [text]. */
class ToastMessage(
    @JvmField val flags: Int,
    @JvmField val durationMs: Long,
    @JvmField val icon: Any?,
    @JvmField val text: String,
)
