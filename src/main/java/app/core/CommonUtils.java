package app.core;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/** The null checks, equality, packed colours and Box that PaywallScreen calls under this name. */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static void requireParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static long color(long argb) {
        return Checks.toColor(argb);
    }

    /** Box(modifier, contentAlignment, content); R8 dropped propagateMinConstraints, which the mask leaves at false. */
    public static void box(Modifier modifier, Alignment alignment, Object content, Composer composer, int changed, int defaults) {
        BoxKt.Box(modifier, alignment, false, (Function3) content, composer, changed, defaults);
    }
}
