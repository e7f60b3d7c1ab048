package app.core;

import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.MainCoroutineDispatcher;
/**
 * Holds the dispatcher captured once during class initialization.
 */
public abstract class AppDefaults {
    public static final MainCoroutineDispatcher defaultLogger;

    static {
        // reading this field first makes its class initialize before the dispatcher is taken
        DefaultScheduler scheduler = DefaultScheduler.INSTANCE;
        defaultLogger = MainDispatcherLoader.dispatcher;
    }
}
