package app.core;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** The empty list under the name the home screen reads it by. */
public final class pu0 {
    public static final List e = CollectionsKt.emptyList();

    private pu0() {
    }
}
