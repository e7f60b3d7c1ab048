package app.core;

/**
 * Shared defaults. defaultConfig returns DispatcherHolder.dispatcher on every call.
 */
public abstract class SharedDefaults {
    public static final ScopeSource defaultScope = ScopeSource.DEFAULT;
    public static final DispatcherSource defaultStore;

    static {
        // Reading the field forces RuntimeConstants to initialize first
        int value = RuntimeConstants.value;
        // This is assigned only after RuntimeConstants has initialized.
        defaultStore = DispatcherSource.DEFAULT;
    }

    public static final CoroutineDispatcherRef defaultConfig() {
        return DispatcherHolder.dispatcher;
    }
}
