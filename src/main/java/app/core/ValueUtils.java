package app.core;

import kotlin.jvm.internal.Intrinsics;

/** Helpers R8 merged into one class: equality and ARGB colours in the packed form. */
public final class ValueUtils {
    private ValueUtils() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static long toColorLong(long argb) {
        return ComposeColors.argb(argb);
    }
}
