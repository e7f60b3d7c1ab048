package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;
import app.core.LayoutModifiers;

/** SizeKt under the name the screens call it by. */
public final class c {
    /** fillMaxWidth() */
    public static final FillElement b = (FillElement) SizeKt.fillMaxWidth(Modifier.Companion, 1f);
    /** fillMaxSize() */
    public static final FillElement c = (FillElement) SizeKt.fillMaxSize(Modifier.Companion, 1f);

    private c() {
    }

    /** size(size) */
    public static Modifier k(Modifier modifier, float size) {
        return LayoutModifiers.size(modifier, size);
    }
}
