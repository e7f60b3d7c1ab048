package app.core;

/** TextUnit packing (the sp and em constructors) for Java callers. */
public final class MeasureHelpers {
    private MeasureHelpers() {
    }

    /** [value].sp, packed. */
    public static long packInt(int value) {
        return packFloatAndLong(value, 0x100000000L);
    }

    /** A TextUnit of [value] in [unitType] (0x100000000 sp, 0x200000000 em), packed. */
    public static long packFloatAndLong(float value, long unitType) {
        return unitType | (Float.floatToRawIntBits(value) & 0xffffffffL);
    }
}
