package app.core;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Spacers under the name some screens call them by. */
public final class Divider {
    private Divider() {
    }

    /** A spacer [height] dp high; bit 1 of the mask leaves the modifier at its default. */
    public static void VerticalSpacer(float height, Modifier modifier, Composer composer, int changed, int defaults) {
        Modifier base = (defaults & 2) != 0 || modifier == null ? Modifier.Companion : modifier;
        SpacerKt.Spacer(LayoutModifiers.height(base, height), composer, 0);
    }

    /** Spacer(modifier), its arguments in the order the callers pass them. */
    public static void Spacer(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
