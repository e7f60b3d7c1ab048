package app.core;

/** A dialog's corner radius in dp, as Java callers pass it. */
public final class CornerRadius {
    public final float radius;

    public CornerRadius(float radius) {
        this.radius = radius;
    }
}
