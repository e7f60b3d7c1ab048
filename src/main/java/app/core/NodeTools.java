package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Helpers R8 merged into one class: here the compound key hash update of inlined layouts. */
public final class NodeTools {
    private NodeTools() {
    }

    public static void updateNode(int hash, Composer composer, int value, Function2 setter) {
        updateIfNeeded(hash, composer, value, setter);
    }

    public static void updateCompoundKeyHash(int hash, Composer composer, int value, Function2 setter) {
        updateIfNeeded(hash, composer, value, setter);
    }

    public static void updateIfNeeded(int hash, Composer composer, int value, Function2 setter) {
        ComposeNodeCalls.setKeyHash(hash, composer, value, setter);
    }
}
