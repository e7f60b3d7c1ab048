package app.core;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** kotlin.collections' mapOf(vararg pairs) under the name its callers use. */
public final class BorderModifiers {
    private BorderModifiers() {
    }

    public static Map pairsOf(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }

    public static Map of(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }
}
