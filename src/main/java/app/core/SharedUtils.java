package app.core;

import androidx.compose.runtime.Composer;

/** What the main screen adds over everything (the app's short messages), and pointer change tests. */
public final class SharedUtils {
    private SharedUtils() {
    }

    public static void extraContent(Object modifier, Composer composer, int changed) {
        HomeScreens.ToastHost(composer, 0);
    }

    /** The pointer went up (changedToUp). */
    public static boolean isUp(JobEntry entry) {
        return androidx.compose.ui.input.pointer.PointerEventKt.changedToUp(entry.change);
    }

    /** The pointer moved (positionChanged). */
    public static boolean isMoved(JobEntry entry) {
        return androidx.compose.ui.input.pointer.PointerEventKt.positionChanged(entry.change);
    }
}
