/*
 * Places every measured child into the LayoutScope it is invoked with, in array order. A child's
 * first offset comes from its own CrossAlignment when its parent data is a ChildLayoutData that
 * carries one, and from arrangement.b otherwise. Its second offset is the gaps entry at the same
 * index, so gaps needs an entry for every child.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import app.core.s50;
import kotlin.Unit;
import app.core.w51;
import app.core.xz1;

public final class PlacementLambda extends LayoutNodeBase implements w51 {
    public final MeasuredChild[] placeables;
    public final s50 arrangement;
    public final int size;
    public final xz1 layoutSource;
    public final int[] gaps;

    public PlacementLambda(MeasuredChild[] placeables, s50 arrangement, int size, xz1 layoutSource, int[] gaps) {
        super(1);
        this.placeables = placeables;
        this.arrangement = arrangement;
        this.size = size;
        this.layoutSource = layoutSource;
        this.gaps = gaps;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutScope scope = (LayoutScope) obj;
        MeasuredChild[] placeables = this.placeables;
        int index = 0;
        for (MeasuredChild placeable : placeables) {
            int next = index + 1;
            // A null entry in placeables throws here instead of failing later inside place.
            Intrinsics.checkNotNull(placeable);
            Object data = placeable.parentData();
            boolean isParentData = data instanceof ChildLayoutData;
            CrossAlignment parentMeasure = null;
            ChildLayoutData parentData;
            if (isParentData) {
                parentData = (ChildLayoutData) data;
            } else {
                parentData = null;
            }
            Direction layoutDirection = layoutSource.getLayoutDirection();
            if (parentData != null) {
                parentMeasure = parentData.alignment;
            }
            int size = this.size;
            // Both paths get the free space, size minus extent, with the current layout direction:
            // for size 100 and a child extent of 40, the alignment is given 60.
            LayoutScope.place(scope, placeable, parentMeasure != null ? parentMeasure.align(size - placeable.extent, layoutDirection) : arrangement.b.a(0, size - placeable.extent, layoutDirection), this.gaps[index]);
            index = next;
        }
        return Unit.INSTANCE;
    }
}
