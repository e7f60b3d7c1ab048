/*
 * Creates Handlers whose messages are asynchronous, so looper synchronization barriers do not hold
 * them back.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Factory for {@link Handler}.
 */
public abstract class HandlerFactory {

    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
