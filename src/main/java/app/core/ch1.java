package app.core;

import kotlin.jvm.internal.Intrinsics;

/** kotlin.jvm.internal.Intrinsics under the short name the Java callers use. */
public final class ch1 {
    private ch1() {
    }

    public static boolean k(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static void n(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void p(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void q(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
