package app.core;

/**
 * Holds the dispatcher captured once during class initialization.
 */
public abstract class AppDefaults {
    public static final CoroutineDispatcherRef defaultLogger;

    static {
        // reading this field first makes its class initialize before the dispatcher is taken
        SchedulerDispatcher scheduler = DispatcherDefaults.scheduler;
        defaultLogger = MainDispatcherLoader.dispatcher;
    }
}
