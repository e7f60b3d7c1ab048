/*
 * Static pass-throughs that return Compose measure policies: overloads taking a horizontal
 * arrangement with a vertical alignment return RowKt's row policy, and those taking a vertical
 * arrangement with a horizontal alignment return a column policy. Each passes the composer and
 * changed flags on as given.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Row measure policies under the name the QR dialog calls them by. */
public final class RowColumnLayouts {
    /**
     * Only static members; the private constructor keeps the class from being instantiated.
     */
    private RowColumnLayouts() {
    }

    public static MeasurePolicy measurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    /**
     * Which columnMeasure runs is chosen at compile time by the argument types: a Horizontal
     * arrangement with a Vertical alignment selects this overload.
     */
    public static MeasurePolicy columnMeasure(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    /** Column's measure policy (the paywall card's outer column). */
    public static MeasurePolicy columnMeasure(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        // Delegates to ColumnLayout, where b calls ColumnKt directly.
        return ColumnLayout.measurePolicy(arrangement, alignment, composer, changed);
    }

    /** A Column's measure policy. */
    public static MeasurePolicy b(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
