package app.core;

/** LineHeightStyle.Trim values: None trims nothing. */
public final class SpanDefaults {
    public static final int None = 0;

    private SpanDefaults() {
    }
}
