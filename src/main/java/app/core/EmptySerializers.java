package app.core;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.Map;

/** Helpers R8 merged into one class: here kotlin.collections.MapsKt.mapOf. */
public final class EmptySerializers {
    private EmptySerializers() {
    }

    public static Map mapOf(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }

    public static Map mapOfParams(Pair[] pairs) {
        return MapsKt.mapOf(pairs);
    }
}
