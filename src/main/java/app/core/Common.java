/*
 * Gives Java callers Kotlin's Intrinsics checks and a BoxWithConstraints call under static names
 * of its own, each forwarding directly.
 */
package app.core;

import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/** Intrinsics' checks and BoxWithConstraints under the name PaywallComponents calls them by. */
public final class Common {
    private Common() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    /**
     * Throws when value is null, with the parameter name in the message.
     */
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** BoxWithConstraints(modifier, contentAlignment, content); R8 dropped propagateMinConstraints (mask bit 2). */
    public static void container(Modifier modifier, Alignment alignment, Object content, Composer composer, int changed,
            int defaults) {
        // content must be a Function3, or the cast throws ClassCastException.
        // propagateMinConstraints is passed as false.
        BoxWithConstraintsKt.BoxWithConstraints(modifier, alignment, false, (Function3) content, composer, changed, defaults);
    }
}
