/*
 * Wraps kotlinx.coroutines' delay for callers that supply their own continuation.
 */
package app.core;

/** kotlinx.coroutines' delay for a hand-written continuation. */
public final class Delays {
    private Delays() {
    }

    /**
     * May return COROUTINE_SUSPENDED.
     */
    public static Object delay(long timeMillis, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return kotlinx.coroutines.DelayKt.delay(timeMillis, continuation);
    }
}
