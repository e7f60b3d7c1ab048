/*
 * Creates coroutine Mutex objects through MutexKt.Mutex(false), so each one starts unlocked.
 */
package app.core;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/** The coroutine library's Mutex factory. */
public final class Mutexes {
    private Mutexes() {
    }

    public static Mutex create() {
        return MutexKt.Mutex(false);
    }
}
