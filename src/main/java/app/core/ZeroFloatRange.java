package app.core;

/**
 * Stateless: every instance equals every other, and all share one hash.
 */
public final class ZeroFloatRange {
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ZeroFloatRange) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equals 31 * hash(0.0f) + hash(0.0f). Float.hashCode(0.0f) is 0, so the result is 0.
        return Float.hashCode(0.0f) + (Float.hashCode(0.0f) * 31);
    }

    @Override
    public final String toString() {
        return "0.0..0.0";
    }
}
