package app.core;

/** TextUnit packing under the name the markdown helpers call it by. */
public final class ValueFactories {
    private ValueFactories() {
    }

    public static long packedUnit(float value, long unitType) {
        return MeasureHelpers.packFloatAndLong(value, unitType);
    }
}
