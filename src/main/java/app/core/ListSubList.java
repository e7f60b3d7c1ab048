package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** kotlin.collections' list helpers under the name their callers use. */
public final class ListSubList {
    private ListSubList() {
    }

    public static List dropFirst(int count, Iterable items) {
        return CollectionsKt.drop(items, count);
    }
}
