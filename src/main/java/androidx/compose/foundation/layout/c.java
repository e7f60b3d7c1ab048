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

    /** fillMaxWidth(fraction) */
    public static Modifier c(Modifier modifier, float fraction) {
        return SizeKt.fillMaxWidth(modifier, fraction);
    }

    /** height(height) */
    public static Modifier d(Modifier modifier, float height) {
        return LayoutModifiers.height(modifier, height);
    }

    /** width(width) */
    public static Modifier n(Modifier modifier, float width) {
        return LayoutModifiers.width(modifier, width);
    }

    /** size(size) */
    public static Modifier k(Modifier modifier, float size) {
        return LayoutModifiers.size(modifier, size);
    }

    /** fillMaxSize() */
    public static Modifier b(Modifier modifier) {
        return SizeKt.fillMaxSize(modifier, 1f);
    }

    /** widthIn(max = max) */
    public static Modifier o(Modifier modifier, float max) {
        return LayoutModifiers.maxWidth(modifier, max);
    }

    /** heightIn(min, max); bit 1 of the mask leaves max unbounded */
    public static Modifier f(Modifier modifier, float min, float max, int mask) {
        return LayoutModifiers.heightIn(modifier, min, max, mask);
    }

    /** size(width, height) */
    public static Modifier l(Modifier modifier, float width, float height) {
        return LayoutModifiers.size(modifier, width, height);
    }
}
