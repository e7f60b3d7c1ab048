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

    /** A FocusRequester, remembered in the current slot. */
    public static androidx.compose.ui.focus.FocusRequester i(Composer composer) {
        androidx.compose.ui.focus.FocusRequester requester = new androidx.compose.ui.focus.FocusRequester();
        composer.updateRememberedValue(requester);
        return requester;
    }

    /** String concatenation. */
    public static String x(String first, String second) {
        return first + second;
    }
}
