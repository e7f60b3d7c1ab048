package app.core;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's empty list under the name some helpers return it by. */
public final class EmptyList {
    public static final List INSTANCE = CollectionsKt.emptyList();

    private EmptyList() {
    }

    public static final List e = INSTANCE;
}
