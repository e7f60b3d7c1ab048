package app.core;

/** The hash steps of Kotlin's generated hashCode under the name the code calls them by. */
public final class HashUtils {
    private HashUtils() {
    }

    /** Adds the hash of [value] to [hash] and multiplies by [factor], as a data class does per field. */
    public static int combine(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /** (hash + the value's hash, 0 for null) * factor: a data class's field folded into its hash. */
    public static int hashCombine(int hash, int factor, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    /** (hash + the flag's hash) * factor. */
    public static int hashCombineFlag(int hash, boolean flag, int factor) {
        return (hash + Boolean.hashCode(flag)) * factor;
    }
}
