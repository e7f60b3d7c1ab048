package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** The compound key hash update of inlined layouts under the name some call it by. */
public final class ye {
    private ye() {
    }

    public static void t(int hash, Composer composer, int value, Function2 setter) {
        ComposeNodeCalls.setKeyHash(hash, composer, value, setter);
    }
}
