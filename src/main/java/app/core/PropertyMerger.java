/*
 * Merges optional style overrides into a PropertyState and returns the same instance when no
 * override would change anything. Each argument has its own unset sentinel: Integer.MIN_VALUE for
 * the size, flags and mode ints, 0 for the weight, an unspecified packed long for the value, and
 * null for the objects. Each unset argument takes the existing state's field, and each set one
 * replaces it.
 */
package app.core;

public abstract class PropertyMerger {
    public static final int DEFAULT_FLAGS;
    public static final long DEFAULT_SIZE;

    public static final PropertyState merge(PropertyState propertyState, int i, int i2, long j, Brush brush, TextStyle textStyle, FontFamily fontFamily, int i3, int i4, Shadow shadow) {
        // Returning the original instance lets callers detect no change by reference; for example,
        // passing only i equal to the current size returns propertyState itself.
        if ((i == Integer.MIN_VALUE || i == propertyState.size) && ((ComposeHelpers.isUnspecifiedType(j) || Defaults.sameValue(j, propertyState.value)) && ((brush == null || brush.equals(propertyState.brush)) && ((i2 == Integer.MIN_VALUE || i2 == propertyState.flags) && ((textStyle == null || textStyle.equals(propertyState.style)) && ((fontFamily == null || fontFamily.equals(propertyState.family)) && ((i3 == 0 || i3 == propertyState.weight) && ((i4 == Integer.MIN_VALUE || i4 == propertyState.mode) && (shadow == null || shadow.equals(propertyState.shadow)))))))))) {
            return propertyState;
        }
        if (ComposeHelpers.isUnspecifiedType(j)) {
            j = propertyState.value;
        }
        long j2 = j;
        if (brush == null) {
            brush = propertyState.brush;
        }
        Brush brush2 = brush;
        if (i == Integer.MIN_VALUE) {
            i = propertyState.size;
        }
        int i5 = i;
        if (i2 == Integer.MIN_VALUE) {
            i2 = propertyState.flags;
        }
        int i6 = i2;
        TextStyle textStyle2 = propertyState.style;
        // The existing style is kept only when it is non-null and no style was passed; otherwise
        // the passed style, possibly null, is used.
        if (textStyle2 == null || textStyle != null) {
            textStyle2 = textStyle;
        }
        if (fontFamily == null) {
            fontFamily = propertyState.family;
        }
        FontFamily fontFamily2 = fontFamily;
        if (i3 == 0) {
            i3 = propertyState.weight;
        }
        int i7 = i3;
        if (i4 == Integer.MIN_VALUE) {
            i4 = propertyState.mode;
        }
        int i8 = i4;
        if (shadow == null) {
            shadow = propertyState.shadow;
        }
        return new PropertyState(i5, i6, j2, brush2, textStyle2, fontFamily2, i7, i8, shadow);
    }

    static {
        DEFAULT_FLAGS = 0;
        DefaultEntry[] entries = Defaults.entries;
        DEFAULT_SIZE = Defaults.versions;
    }
}
