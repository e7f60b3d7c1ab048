/*
 * Measures a single child with unbounded room along one axis, chosen by vertical. It reports its
 * own size clamped to the incoming maximums and publishes the scroll range into the shared
 * measureState. The child's extent beyond the clamped size on that axis becomes maxValue, value is
 * lowered to it if larger, and viewportSize receives the clamped extent. measureState must be set
 * before d runs, since d dereferences it without a check.
 */
package app.core;

public final class FillSizeNode extends LifecycleBase implements IntrinsicMeasurePolicy
{
    /**
     * Shared with readers of the scroll position. Each call to d writes maxValue and viewportSize
     * and may lower value.
     */
    public MeasureState measureState;
    public boolean vertical;
    
    @Override
    public final int R(final LayoutNodeCoordinator layoutNodeCoordinator, final ChildMeasurable childMeasurable, final int n) {
        // R and t pass Integer.MAX_VALUE to the child when vertical, while X and a0 pass it when
        // horizontal. In the other case each forwards n unchanged.
        if (this.vertical) {
            return childMeasurable.Z(Integer.MAX_VALUE);
        }
        return childMeasurable.Z(n);
    }
    
    @Override
    public final int X(final LayoutNodeCoordinator layoutNodeCoordinator, final ChildMeasurable childMeasurable, final int n) {
        if (this.vertical) {
            return childMeasurable.e(n);
        }
        return childMeasurable.e(Integer.MAX_VALUE);
    }
    
    @Override
    public final int a0(final LayoutNodeCoordinator layoutNodeCoordinator, final ChildMeasurable childMeasurable, final int n) {
        if (this.vertical) {
            return childMeasurable.a0(n);
        }
        return childMeasurable.a0(Integer.MAX_VALUE);
    }
    
    @Override
    public final MeasureResult d(final MeasureContext measureContext, final ChildMeasurable childMeasurable, final long n) {
        ScrollConstraints.check(n, this.vertical ? Orientation.Vertical : Orientation.Horizontal);
        final int n3 = this.vertical ? Integer.MAX_VALUE : ConstraintsUtil.maxHeight(n);
        // The child gets Integer.MAX_VALUE as its height bound when vertical and as its width
        // bound when horizontal, and keeps the incoming maximum on the other axis.
        final Placeable d = childMeasurable.d(ConstraintsUtil.copy(n, 0, this.vertical ? ConstraintsUtil.maxWidth(n) : Integer.MAX_VALUE, 0, n3, 5));
        int width = d.width;
        final int maxWidth = ConstraintsUtil.maxWidth(n);
        if (width > maxWidth) {
            width = maxWidth;
        }
        int height = d.height;
        final int maxHeight = ConstraintsUtil.maxHeight(n);
        if (height > maxHeight) {
            height = maxHeight;
        }
        // Part of the child that does not fit along the scroll axis
        int n6 = d.height - height;
        final int n8 = d.width - width;
        // Example: vertical, with a child 1500 tall under a max height of 600, gives height 600
        // and an overflow of 900. Horizontal uses the width difference instead.
        if (!this.vertical) {
            n6 = n8;
        }
        final MeasureState measureState = this.measureState;
        final AttemptCounter maxValue = measureState.maxValue;
        final AttemptCounter value = measureState.value;
        maxValue.setInt(n6);
        final StateSnapshot s = SnapshotScope.current();
        Function1 function1;
        if (s != null) {
            function1 = s.readObserver();
        }
        else {
            function1 = null;
        }
        // SnapshotScope.restore sits in finally, so it runs even when the comparison or write
        // throws.
        final StateSnapshot c = SnapshotScope.makeCurrent(s);
        try {
            // Keeps the position inside the new range when the child shrinks: value 1000 with
            // overflow 900 becomes 900.
            if (value.getInt() > n6) {
                value.setInt(n6);
            }
        }
        finally {
            SnapshotScope.restore(s, c, function1);
        }
        final MeasureState measureState2 = this.measureState;
        int n10;
        if (this.vertical) {
            n10 = height;
        }
        else {
            n10 = width;
        }
        // The clamped size along the scroll axis, 600 in the example above.
        measureState2.viewportSize.setInt(n10);
        final SizeMeasurer sizeMeasurer = new SizeMeasurer(n6, 1, this, d);
        return measureContext.o0(width, height, EmptyMaps.EMPTY, sizeMeasurer);
    }
    
    @Override
    public final int t(final LayoutNodeCoordinator layoutNodeCoordinator, final ChildMeasurable childMeasurable, final int n) {
        if (this.vertical) {
            return childMeasurable.V(Integer.MAX_VALUE);
        }
        return childMeasurable.V(n);
    }
}
