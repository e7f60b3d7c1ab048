package app.core;

/** The hash steps of Kotlin's generated hashCode under the name the code calls them by. */
public final class HashUtils {
    private HashUtils() {
    }

    /** Adds the hash of [value] to [hash] and multiplies by [factor], as a data class does per field. */
    public static int combine(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }
}
