package app.core;

import java.util.Map;

import kotlin.collections.MapsKt;

/** Kotlin's empty map under the name some helpers return it by. */
public final class EmptyMap {
    public static final Map INSTANCE = MapsKt.emptyMap();

    private EmptyMap() {
    }
}
