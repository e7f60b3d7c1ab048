/*
 * Three static entry points, set, update and o, each pass the composer, setter and value unchanged
 * to ComposeNodeCalls.set, so all three behave alike.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Updater.set under the name some layouts call it by. */
public final class CoroutineRunner {
    private CoroutineRunner() {
    }

    public static void set(Composer composer, Function2 setter, Object value) {
        ComposeNodeCalls.set(composer, setter, value);
    }

    public static void update(Composer composer, Function2 setter, Object value) {
        // Forwards exactly as set does.
        ComposeNodeCalls.set(composer, setter, value);
    }

    public static void o(Composer composer, Function2 setter, Object value) {
        ComposeNodeCalls.set(composer, setter, value);
    }
}
