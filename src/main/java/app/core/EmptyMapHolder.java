package app.core;

import java.util.Map;
import kotlin.collections.MapsKt;

/** The Kotlin library's shared empty map. */
public final class EmptyMapHolder {
    public static final Map INSTANCE = MapsKt.emptyMap();

    private EmptyMapHolder() {
    }
}
