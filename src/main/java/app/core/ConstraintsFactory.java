package app.core;

import kotlin.collections.ArraysKt;

/** Static helpers R8 merged into one class, under the name their callers use. */
public final class ConstraintsFactory {
    private ConstraintsFactory() {
    }

    /** The top frame of a stack, or "?" when there is none. */
    public static String formatStack(StackTraceElement[] frames) {
        StackTraceElement top = (StackTraceElement) ArraysKt.firstOrNull(frames);
        return top != null ? top.toString() : "?";
    }

    /** An empty Compose path (Path()). */
    public static androidx.compose.ui.graphics.Path createDefault() {
        return androidx.compose.ui.graphics.AndroidPath_androidKt.Path();
    }
}
