/*
 * Exposes kotlinx.coroutines' Default and IO dispatchers as static fields, read once at class
 * load, and fetches Main on each defaultConfig call.
 */
package app.core;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Shared defaults: kotlinx.coroutines' Default, IO and Main dispatchers.
 */
public abstract class SharedDefaults {
    public static final CoroutineDispatcher defaultScope = Dispatchers.getDefault();
    public static final CoroutineDispatcher defaultStore;

    static {
        defaultStore = Dispatchers.getIO();
    }

    public static final MainCoroutineDispatcher defaultConfig() {
        return Dispatchers.getMain();
    }
}
