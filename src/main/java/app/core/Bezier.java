package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;
import androidx.security.crypto.MasterKey;
import kotlin.jvm.functions.Function2;

/** Helpers R8 merged into one class: compound key hash updates, remembered focus requesters, toString ends, string joins of Kotlin templates,
 * the MasterKey scheme switch. */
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

    public static String concat(String a, String b) {
        return a + b;
    }

    /** The key scheme at position {@code index} (1-based) of MasterKey's switch, as its ordinal: 0 for AES256_GCM, the one scheme there is. */
    public static int ordinalOf(int index) {
        return MasterKey.KeyScheme.values()[index - 1].ordinal();
    }

    public static void applyKeyHash(int hash, Composer composer, int value, Function2 setter) {
        ComposeNodeCalls.setKeyHash(hash, composer, value, setter);
    }

    /** The end of a data class toString: the last float value and the closing character. */
    public static String appendClosing(StringBuilder builder, float value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** The end of a toString: the last int value and the closing character. */
    public static String appendAndBuild(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** A required-properties message: the prefix and the names of the missing ones. */
    public static String joinMessage(String prefix, StringBuilder missing) {
        return prefix + ((Object) missing);
    }

    /** The end of a toString: the last int value and the closing character. */
    public static String appendAndClose(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** The end of a toString: the last string value and the closing text. */
    public static String complete(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static void updateKeyHash(int hash, Composer composer, int value, Function2 setter) {
        NodeTools.updateNode(hash, composer, value, setter);
    }

    public static void updateCompoundKeyHash(int hash, Composer composer, int value, Function2 setter) {
        NodeTools.updateNode(hash, composer, value, setter);
    }

    public static String concatLabel(String a, String b) {
        return a + b;
    }

    /** The compound key hash update of a new or moved node (the tab rail's name for it). */
    public static void updateNode(int hash, Composer composer, int value, Function2 setter) {
        updateKeyHash(hash, composer, value, setter);
    }

    /** remember { FocusRequester() } once rememberedValue found the slot empty (the tab rail's name for it). */
    public static FocusRequester obtainFocusRequester(Composer composer) {
        return createFocusRequester(composer);
    }
}
