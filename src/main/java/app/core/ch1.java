package app.core;

import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/** Helpers R8 merged into one class: Intrinsics' checks, BoxWithConstraints and a cached icon. */
public final class ch1 {
    /** The download arrow, built on first use. */
    public static ImageVector z;

    private ch1() {
    }

    public static void q(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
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

    /** BoxWithConstraints(modifier, contentAlignment, content); bit 2 of the mask leaves propagateMinConstraints false. */
    public static void a(Modifier modifier, Alignment contentAlignment, Function3 content, Composer composer, int changed, int defaults) {
        BoxWithConstraintsKt.BoxWithConstraints(modifier, contentAlignment, false, content, composer, changed, defaults);
    }

    /** okio's check for the AssertionError Android throws when getsockname fails on a closed socket. */
    public static boolean H(AssertionError error) {
        String message = error.getMessage();
        return error.getCause() != null && message != null && message.contains("getsockname failed");
    }
}
