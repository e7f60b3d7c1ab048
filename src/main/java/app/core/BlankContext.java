package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** kotlin.coroutines.EmptyCoroutineContext under the name the Java callers use. */
public final class BlankContext {
    public static final CoroutineContext INSTANCE = EmptyCoroutineContext.INSTANCE;

    private BlankContext() {
    }
}
