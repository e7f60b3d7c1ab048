package app.core;

import kotlin.Unit;

/** kotlin.Unit's instance under the holder name the Java callers use. */
public final class UnitResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitResult() {
    }
}
