package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Updater.set under the name some layouts call it by. */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    public static void set(Composer composer, Function2 setter, Object value) {
        ComposeNodeCalls.set(composer, setter, value);
    }
}
