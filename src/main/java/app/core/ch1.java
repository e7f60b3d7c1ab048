package app.core;

import androidx.compose.ui.graphics.vector.ImageVector;

/** Helpers R8 merged into one class: a cached icon and okio's getsockname check. */
public final class ch1 {
    /** The download arrow, built on first use. */
    public static ImageVector z;

    private ch1() {
    }

    /** okio's check for the AssertionError Android throws when getsockname fails on a closed socket. */
    public static boolean H(AssertionError error) {
        String message = error.getMessage();
        return error.getCause() != null && message != null && message.contains("getsockname failed");
    }
}
