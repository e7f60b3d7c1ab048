package app.core;

/** TextUnit arithmetic on the packed form (unit in bits 32-39, the float value below). */
public final class TextUnitMath {
    private TextUnitMath() {
    }

    /** Fails for an unspecified unit, as TextUnit arithmetic does. */
    public static void checkArithmetic(long packed) {
        if ((packed & 0xFF00000000L) == 0) {
            throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
        }
    }

    /** A packed TextUnit of value in the unit whose bits are given. */
    public static long pack(float value, long unitBits) {
        return unitBits | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }
}
