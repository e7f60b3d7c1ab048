package app.core;

import androidx.compose.foundation.layout.Arrangement;

/** Arrangement's values and spacedBy under the names some screens read them by. */
public final class hl {
    public static final Arrangement.Horizontal a_3 = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Vertical b = Arrangement.INSTANCE.getTop();

    private hl() {
    }

    public static Arrangement.HorizontalOrVertical g(float space) {
        return Arrangements.spacedBy(space);
    }
}
