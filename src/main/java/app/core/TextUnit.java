package app.core;

/** A packed TextUnit (Java cannot box androidx.compose.ui.unit.TextUnit): its packed value. */
public final class TextUnit {
    /** TextUnit.Unspecified, packed. */
    public static final long UNSPECIFIED = 0x7FC00000L;

    public final long packedValue;

    public TextUnit(long packedValue) {
        this.packedValue = packedValue;
    }
}
