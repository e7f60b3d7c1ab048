package app.core;

/** The hash steps of Kotlin's generated hashCode under the name the code calls them by. */
public final class HashUtils {
    private HashUtils() {
    }

    /** Adds the hash of [value] to [hash] and multiplies by [factor], as a data class does per field. */
    public static int combine(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /** Adds the hash of [value] (0 for null) to [hash] and multiplies by [factor]. */
    public static int hashCombine(int hash, int factor, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    /** Adds the hash of a Boolean field to [hash] and multiplies by [factor]. */
    public static int hashCombineFlag(int hash, boolean value, int factor) {
        return (hash + Boolean.hashCode(value)) * factor;
    }
}
