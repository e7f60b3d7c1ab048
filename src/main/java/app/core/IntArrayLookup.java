/*
 * A three-argument function that ignores the measurable, unboxes the third argument without using
 * it, and returns values at the index given by the second argument; both kinds behave the same.
 */
package app.core;

import androidx.compose.ui.layout.IntrinsicMeasurable;

public final class IntArrayLookup extends LayoutNodeBase implements TriFunction {
    public final int kind;
    public final int[] values;

    public IntArrayLookup(int[] values, int i) {
        super(3);
        this.kind = i;
        this.values = values;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        int[] iArr = this.values;
        switch (i) {
            case 0:
                IntrinsicMeasurable intrinsicMeasurable = (IntrinsicMeasurable) obj;
                int intValue = ((Number) obj2).intValue();
                ((Number) obj3).intValue();
                // The index must lie within 0 to values.length minus 1, or an
                // ArrayIndexOutOfBoundsException is thrown; for example, values {4, 8} with index
                // 1 gives 8.
                return Integer.valueOf(iArr[intValue]);
            default:
                IntrinsicMeasurable intrinsicMeasurable2 = (IntrinsicMeasurable) obj;
                int intValue2 = ((Number) obj2).intValue();
                ((Number) obj3).intValue();
                return Integer.valueOf(iArr[intValue2]);
        }
    }
}
