package app.core;

/** A solid colour fill for a built icon path (IconBuilder.addPath turns it into a SolidColor brush). */
public final class f83 {
    public final long color;

    public f83(long color) {
        this.color = color;
    }
}
