package app.core;

/** A FontStyle value (0 normal, 1 italic) as Java callers pass it. */
public class TextSlant {
    public final int value;

    public TextSlant(int value) {
        this.value = value;
    }
}
