package app.core;

import androidx.compose.runtime.MonotonicFrameClock;
import kotlin.coroutines.CoroutineContext;

/** Coroutine context keys under the holder name R8 gave them. */
public final class ElementKeys {
    /** The frame clock's key (Collector is the frame clock interface). */
    public static final CoroutineContext.Key collectorKey = MonotonicFrameClock.Key;

    private ElementKeys() {
    }
}
