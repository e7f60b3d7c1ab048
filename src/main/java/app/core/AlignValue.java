package app.core;

/** A text alignment as the paywall's Java code passes it (see TextAlignment). */
public final class AlignValue extends TextAlignment {
    public AlignValue(int value) {
        super(value);
    }
}
