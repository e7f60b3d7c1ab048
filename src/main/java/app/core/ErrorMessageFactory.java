package app.core;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** kotlin.ranges' until under the name the paywall calls it by: the range [start, end). */
public final class ErrorMessageFactory {
    private ErrorMessageFactory() {
    }

    public static IntRange textRange(int start, int end) {
        return RangesKt.until(start, end);
    }

    /** stringResource(id): the app's string of that id. */
    public static String stringResource(androidx.compose.runtime.Composer composer, int id) {
        return androidx.compose.ui.res.StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** A path built from its nodes (PathParser's toPath), drawn into [target]. */
    public static androidx.compose.ui.graphics.Path fromNodes(java.util.List nodes, androidx.compose.ui.graphics.Path target) {
        return androidx.compose.ui.graphics.vector.PathParserKt.toPath(nodes, target);
    }

    /** kotlin.ranges' coerceIn for longs. */
    public static long coerceIn(long value, long min, long max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** A tab's label: the string of its resource id. */
    public static String getLabel(androidx.compose.runtime.Composer composer, int id) {
        return stringResource(composer, id);
    }
}
