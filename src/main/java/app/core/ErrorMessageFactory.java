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
}
