package app.core;

import android.content.Context;
import android.util.DisplayMetrics;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Helpers R8 merged into one class: here an icon the alert banner builds once. */
public final class CoroutineAwait {
    /** The info icon of the alert banner, built on first use. */
    public static ImageVector infoIcon;

    /** The display metrics of [context]'s resources; EdgeGlowEffect reads their density. */
    public static DisplayMetrics densityOf(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    private CoroutineAwait() {
    }
}
