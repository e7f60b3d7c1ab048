package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Helpers R8 merged into one class: the compound key hash update of inlined layouts, string joins of Kotlin templates. */
public final class Bezier {
    private Bezier() {
    }

    public static void reconcileNode(int hash, Composer composer, int value, Function2 setter) {
        ComposeNodeCalls.setKeyHash(hash, composer, value, setter);
    }

    public static String joinKey(String prefix, String name) {
        return prefix + name;
    }
}
