package app.core;

import kotlin.comparisons.ComparisonsKt;

/** maxOf under the name some screens call it by. */
public final class jz1 {
    private jz1() {
    }

    public static Comparable y(Comparable a, Comparable b) {
        return ComparisonsKt.maxOf(a, b);
    }
}
