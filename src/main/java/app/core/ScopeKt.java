package app.core;

import kotlin.text.StringsKt;

/** Helpers R8 merged into one class: here kotlin.text take(n) for log texts. */
public final class ScopeKt {
    private ScopeKt() {
    }

    public static String shorten(int n, String text) {
        return StringsKt.take(text, n);
    }

    public static String truncate(int n, String text) {
        return StringsKt.take(text, n);
    }

    /** The home offer's icon for a benefit whose icon it does not draw: Icons.Filled.CheckCircle. */
    public static androidx.compose.ui.graphics.vector.ImageVector fallbackIcon() {
        return q();
    }

    /** Icons.Filled.CheckCircle. */
    public static androidx.compose.ui.graphics.vector.ImageVector q() {
        return androidx.compose.material.icons.filled.CheckCircleKt.getCheckCircle(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }

    /** LazyColumn(modifier, state, contentPadding, verticalArrangement, content), as the payment history draws it. */
    public static void e(int changed, int defaults, androidx.compose.foundation.layout.Arrangement.Vertical arrangement, Object unused,
            androidx.compose.runtime.Composer composer, Object unused2, kotlin.jvm.functions.Function1 content,
            androidx.compose.foundation.lazy.LazyListState state, androidx.compose.ui.Modifier modifier, PaddingBox contentPadding, boolean reverse) {
        SubscriptionBodies.lazyColumn(modifier, state, contentPadding, arrangement, content, composer, 0);
    }
}
