package app.core;

import androidx.compose.runtime.Composer;
import androidx.security.crypto.MasterKey;
import kotlin.jvm.functions.Function2;

/** Helpers R8 merged into one class: the compound key hash update of inlined layouts, string joins of Kotlin templates, the
 * MasterKey scheme switch. */
public final class Bezier {
    private Bezier() {
    }

    public static void reconcileNode(int hash, Composer composer, int value, Function2 setter) {
        ComposeNodeCalls.setKeyHash(hash, composer, value, setter);
    }

    public static String joinKey(String prefix, String name) {
        return prefix + name;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /** The key scheme at position {@code index} (1-based) of MasterKey's switch, as its ordinal: 0 for AES256_GCM, the one scheme there is. */
    public static int ordinalOf(int index) {
        return MasterKey.KeyScheme.values()[index - 1].ordinal();
    }
}
