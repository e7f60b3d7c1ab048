/*
 * Immutable record of three long timestamps with value equality, a hash over all three, and a
 * labelled string form.
 */
package app.core;

public final class StartupTime {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof StartupTime) {
            StartupTime other = (StartupTime) obj;
            // Equal only when all three longs match exactly.
            if (this.epochMillis == other.epochMillis && this.elapsedRealtime == other.elapsedRealtime && this.uptimeMillis == other.uptimeMillis) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long l = this.epochMillis;
        long l2 = this.elapsedRealtime;
        long l3 = this.uptimeMillis;
        // Each long is folded to an int as high word XOR low word, as Long.hashCode does; the
        // first is XORed with 0xF4243, then each step multiplies by 1000003 and XORs in the next.
        return ((((((int) (l ^ (l >>> 32))) ^ 0xF4243) * 1000003) ^ ((int) (l2 ^ (l2 >>> 32)))) * 1000003) ^ ((int) (l3 ^ (l3 >>> 32)));
    }

    @Override
    public final String toString() {
        return "StartupTime{epochMillis=" + this.epochMillis + ", elapsedRealtime=" + this.elapsedRealtime + ", uptimeMillis=" + this.uptimeMillis + "}";
    }
}
