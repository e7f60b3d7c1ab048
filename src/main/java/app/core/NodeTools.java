package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Helpers R8 merged into one class: here the compound key hash update of inlined layouts. */
public final class NodeTools {
    private NodeTools() {
    }

    /** The start of a data class toString: label, value, label, value, next label. */
    public static StringBuilder buildToString(String label, String value, String label2, String value2, String next) {
        StringBuilder builder = new StringBuilder(label);
        builder.append(value);
        appendFields(builder, "", label2, value2, next);
        return builder;
    }

    /** Appends value, label, value, next label to a data class toString. */
    public static void appendFields(StringBuilder builder, String value, String label, String value2, String next) {
        builder.append(value);
        builder.append(label);
        builder.append(value2);
        builder.append(next);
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

    public static void updateIfNeeded(int hash, Composer composer, int value, Function2 setter) {
        ComposeNodeCalls.setKeyHash(hash, composer, value, setter);
    }
}
