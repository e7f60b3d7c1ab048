package app.core;

/** TextUnit's value from its packed form (the low 32 bits hold the float). */
public final class qi3 {
    private qi3() {
    }

    public static float c(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
