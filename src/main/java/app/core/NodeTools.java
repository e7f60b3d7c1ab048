package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Helpers R8 merged into one class: here the compound key hash update of inlined layouts. */
public final class NodeTools {
    private NodeTools() {
    }

    /** equals of an unboxed enum (R8 keeps such enums as their ordinal + 1, 0 for null). */
    public static boolean enumEquals(int value, int other) {
        return value == other;
    }

    /** ordinal of an unboxed enum; null (0) throws as a call on null would. */
    public static int enumOrdinal(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    /** name of the unboxed BackendResponse.Status enum (OK, TRANSIENT_ERROR, FATAL_ERROR, INVALID_PAYLOAD). */
    public static String enumName(int value) {
        switch (value) {
            case 1: return "OK";
            case 2: return "TRANSIENT_ERROR";
            case 3: return "FATAL_ERROR";
            case 4: return "INVALID_PAYLOAD";
            default: return "null";
        }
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

    /** The ordinal of an enum R8 stored as ordinal + 1 (0 stands for null). */
    public static int ordinalOf(int code) {
        if (code == 0) {
            throw new NullPointerException();
        }
        return code - 1;
    }

    /** A data class's toString begun: prefix, value, then the next field's label. */
    public static StringBuilder buildToString(String prefix, Object value, String label, Object value2, String nextLabel) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value).append(label).append(value2).append(nextLabel);
        return builder;
    }

    /** Two more fields of a data class's toString, then the next field's label. */
    public static void appendFields(StringBuilder builder, Object value, String label, Object value2, String nextLabel) {
        builder.append(value).append(label).append(value2).append(nextLabel);
    }

    /** remember { FocusRequester() } of the caller's slot: a new requester stored in it. */
    public static androidx.compose.ui.focus.FocusRequester i(Composer composer) {
        androidx.compose.ui.focus.FocusRequester requester = new androidx.compose.ui.focus.FocusRequester();
        composer.updateRememberedValue(requester);
        return requester;
    }

    public static void t(int hash, Composer composer, int value, Function2 setter) {
        updateIfNeeded(hash, composer, value, setter);
    }

    /** One step of a data class's hashCode: (acc + value.hashCode()) * factor. */
    public static int combineHash(float value, int acc, int factor) {
        return (acc + Float.hashCode(value)) * factor;
    }
}
