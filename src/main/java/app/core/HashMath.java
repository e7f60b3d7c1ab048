package app.core;

/** Helpers R8 merged into one class: here the three-part string template. */
public final class HashMath {
    private HashMath() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** One step of a data class hashCode: (hash + value) * multiplier. */
    public static int combine(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    /** The end of a data class toString: the last field and the closing character. */
    public static String appendField(StringBuilder builder, String value, char end) {
        return builder.append(value).append(end).toString();
    }
}
