package app.core

/**
 * What ResultDispatchTask's kind 2 posts to: an owner whose listener takes a request code and its
 * result on the main thread.
 */
interface ResultDispatcher {
    val listener: Listener

    fun interface Listener {
        fun deliver(requestCode: Int, payload: Any?)
    }
}
