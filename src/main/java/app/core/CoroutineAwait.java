package app.core;

import android.content.Context;
import android.util.DisplayMetrics;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckCircleKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

/** Helpers R8 merged into one class: here an icon the alert banner builds once. */
public final class CoroutineAwait {
    /** The info icon of the alert banner, built on first use. */
    public static ImageVector infoIcon;

    public static final Shape rectangleShape = RectangleShapeKt.getRectangleShape();

    /** The check mark of a chosen payment method. */
    public static ImageVector getIcon() {
        return CheckCircleKt.getCheckCircle(Icons.Filled.INSTANCE);
    }

    /** The display metrics of [context]'s resources; EdgeGlowEffect reads their density. */
    public static DisplayMetrics densityOf(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    private CoroutineAwait() {
    }
}
