package app.core;

/** Color.Unspecified, packed, under the name the Java composables pass it by (no tint). */
public final class ColorDefaults {
    public static final long Unspecified = 16L;

    private ColorDefaults() {
    }
}
