package app.core;

/** A solid fill of a built icon path, packed (VectorBuilder.addPath turns it into a SolidColor brush). */
public final class SolidColor {
    public final long color;

    public SolidColor(long color) {
        this.color = color;
    }
}
