/*
 * Placement block for a layout: it places the stored Placeable at x 0 and y equal to minus offset
 * with zero z-index, shifting it up by offset pixels.
 */
package app.core;

import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OffsetLayoutLambda implements Function1 {

    public final int mode;
    public final Placeable placeable;
    public final int offset;

    /**
     * Arguments come in the order placeable, offset, mode; e.g. offset 12 places the child at y
     * -12.
     */
    public OffsetLayoutLambda(Placeable placeable, int offset, int mode) {
        this.mode = mode;
        this.placeable = placeable;
        this.offset = offset;
    }

    @Override // Kotlin stdlib
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Placeable.PlacementScope layoutScope = (Placeable.PlacementScope) obj;
        // Both branches do the same placement, so mode does not change the result.
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(layoutScope, "$this$layout");
                int i = this.offset;
                layoutScope.place(this.placeable, 0, -i, 0.0f);
                break;
            default:
                Intrinsics.checkNotNullParameter(layoutScope, "$this$layout");
                int i2 = this.offset;
                layoutScope.place(this.placeable, 0, -i2, 0.0f);
                break;
        }
        return Unit.INSTANCE;
    }
}
