package app.core;

/** TextUnit's value from its packed form (the low 32 bits hold the float). */
public final class TextUnitValue {
    private TextUnitValue() {
    }

    public static float value(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
