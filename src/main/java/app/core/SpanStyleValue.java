package app.core;

/** A LineHeightStyle (alignment, trim) as Java callers pass it: alignment 0 is the top. */
public final class SpanStyleValue {
    public final float alignment;
    public final int trim;

    public SpanStyleValue(float alignment, int trim) {
        this.alignment = alignment;
        this.trim = trim;
    }
}
