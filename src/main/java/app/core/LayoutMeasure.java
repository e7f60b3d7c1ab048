package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Column measure policies under the name some layouts call them by. */
public final class LayoutMeasure {
    private LayoutMeasure() {
    }

    /** A Row's measure policy. */
    public static MeasurePolicy measure(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy measure(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    /**
     * A column's measure policy for a vertical arrangement, a row's for a horizontal one; the
     * cross-axis alignment is the layout's start (the home screen passes CacheLock.rowAlignment).
     */
    public static MeasurePolicy measurePolicy(Object arrangement, Object alignment, Composer composer, int changed) {
        if (arrangement instanceof Arrangement.Vertical) {
            return androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy((Arrangement.Vertical) arrangement,
                    alignment instanceof Alignment.Horizontal ? (Alignment.Horizontal) alignment : Alignment.Companion.getStart(), composer, 0);
        }
        return androidx.compose.foundation.layout.RowKt.rowMeasurePolicy((Arrangement.Horizontal) arrangement,
                alignment instanceof Alignment.Vertical ? (Alignment.Vertical) alignment : Alignment.Companion.getTop(), composer, 0);
    }

    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return measure(arrangement, alignment, composer, changed);
    }

    /** A Row's measure policy. */
    public static MeasurePolicy a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
