/*
 * Immutable progress description whose current value is fixed at 0.0 and step count at 0, so only
 * the range differs between instances. Equals, hashCode and toString all vary only with the range.
 */
package app.core;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class ProgressBarRangeInfo {
    /**
     * Default uses the single-point range 0.0..0.0.
     */
    public static final ProgressBarRangeInfo Default = new ProgressBarRangeInfo(RangesKt.rangeTo(0.0f, 0.0f));
    public final ClosedFloatingPointRange range;

    public ProgressBarRangeInfo(ClosedFloatingPointRange floatRange) {
        this.range = floatRange;
        if (Float.isNaN(0.0f)) {
            throw new IllegalArgumentException("current must not be NaN");
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgressBarRangeInfo)) {
            return false;
        }
        ProgressBarRangeInfo progressBarRangeInfo = (ProgressBarRangeInfo) obj;
        return this.range.equals(progressBarRangeInfo.range) && 0 == 0;
    }

    public final int hashCode() {
        // The hash of the constant current value 0.0, times 31, is added to the range hash, and
        // the sum is multiplied by 31 once more with no step term added.
        int hash = Float.hashCode(0.0f) * 31;
        return (this.range.hashCode() + hash) * 31;
    }

    public final String toString() {
        return "ProgressBarRangeInfo(current=0.0, range=" + this.range + ", steps=0)";
    }
}
