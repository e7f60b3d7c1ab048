package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Helpers R8 merged into one class: materializeModifier and an icon the alert banner builds once. */
public final class ModifierUtil {
    /** The gift icon of the alert banner, built on first use. */
    public static ImageVector giftIcon;

    /** The value of an empty cell (SharedState), never null. */
    public static final Object EMPTY = new Object();

    private ModifierUtil() {
    }

    /** Size(width, height) packed as Compose packs it: width bits high, height bits low. */
    public static long packSize(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    public static Modifier C(Composer composer, Modifier modifier) {
        return materialize(composer, modifier);
    }

    /** LiveData.observeAsState(initial). */
    public static androidx.compose.runtime.State E(androidx.lifecycle.LiveData liveData, Object initial, Composer composer, int changed) {
        return androidx.compose.runtime.livedata.LiveDataAdapterKt.observeAsState(liveData, initial, composer, changed);
    }
}
