package app.core;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

/**
 * What FlagResetCoroutine's bodies finish: each sets one of the two flags, then completes result
 * with null.
 */
public final class CallCompleter {
    public volatile boolean flag;
    public volatile boolean isVisible;
    public final CompletableDeferred result = CompletableDeferredKt.CompletableDeferred(null);
}
