package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function2;

/** Helpers R8 merged into one class: compound key hash updates, remembered focus requesters, toString ends, string joins of Kotlin templates. */
public final class Bezier {
    private Bezier() {
    }

    /** remember { FocusRequester() } once rememberedValue found the slot empty: creates and stores it. */
    public static FocusRequester createFocusRequester(Composer composer) {
        FocusRequester requester = new FocusRequester();
        composer.updateRememberedValue(requester);
        return requester;
    }

    public static void reconcileUpdate(int hash, Composer composer, int value, Function2 setter) {
        ComposeNodeCalls.setKeyHash(hash, composer, value, setter);
    }

    /** The end of a data class toString: the last value and the closing character. */
    public static String appendValue(StringBuilder builder, float value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static void reconcileNode(int hash, Composer composer, int value, Function2 setter) {
        ComposeNodeCalls.setKeyHash(hash, composer, value, setter);
    }

    public static String joinKey(String prefix, String name) {
        return prefix + name;
    }
}
