/*
 * Caches size data for content placed before and after a flow layout's lines. update measures each
 * given sibling against the parent constraints, stores its layout and packed size, and clears any
 * earlier placement. getOverflow hands back those stored sizes depending on a fixed mode and the
 * side requested.
 */
package app.core;

import kotlin.NoWhenBranchMatchedException;

public final class FlowLayoutOverflowState {
    public MeasurableItem startLayout;
    public PackedSize startOverflow;
    public MeasurableItem endLayout;
    public PackedSize endOverflow;
    public PlacedItem endMeasure;
    public PlacedItem startMeasure;

    /**
     * Modes 0 and 1 return null. Mode 2 returns the start size only for the left or top side. Mode
     * 3 also returns the end size when itemIndex + 1 and crossAxisSizePx are both non-negative, so
     * itemIndex -1 with size 0 qualifies and itemIndex -2 does not.
     */
    public final PackedSize getOverflow(int itemIndex, boolean isLeftOrTop, int crossAxisSizePx) {
        switch (RuntimeHelpers.ordinal(2)) {
            case 0:
                return null;
            case 1:
                return null;
            case 2:
                if (isLeftOrTop) {
                    return this.startOverflow;
                }
                return null;
            case 3:
                if (isLeftOrTop) {
                    return this.startOverflow;
                }
                if (itemIndex + 1 >= 0 && crossAxisSizePx >= 0) {
                    return this.endOverflow;
                }
                return null;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void update(MeasurableItem startSiblingLayout, MeasurableItem endSiblingLayout, long constraints) {
        long parentCrossAxisSize = LayoutUtils.orientConstraints(constraints, 1);
        if (startSiblingLayout != null) {
            // The minimum main size is taken at the parent's maximum, then the minimum cross size
            // at that main size, and both are packed into one PackedSize. A null sibling leaves
            // the earlier cached values untouched.
            int siblingCrossAxisSize = startSiblingLayout.minMainSize(ConstraintValues.maxHeight(parentCrossAxisSize));
            this.startOverflow = new PackedSize(PackedSize.of(siblingCrossAxisSize, startSiblingLayout.minCrossSize(siblingCrossAxisSize)));
            this.startLayout = startSiblingLayout;
            this.startMeasure = null;
        }
        if (endSiblingLayout != null) {
            int siblingCrossAxisSize = endSiblingLayout.minMainSize(ConstraintValues.maxHeight(parentCrossAxisSize));
            this.endOverflow = new PackedSize(PackedSize.of(siblingCrossAxisSize, endSiblingLayout.minCrossSize(siblingCrossAxisSize)));
            this.endLayout = endSiblingLayout;
            this.endMeasure = null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // No fields are compared, so any two instances are equal; hashCode likewise uses only
        // constants.
        if (!(other instanceof FlowLayoutOverflowState)) return false;
        return 0 == 0;
    }

    @Override
    public final int hashCode() {
        int partial = ValueHelpers.mixHash(0, RuntimeHelpers.ordinal(2) * 31, 31);
        return Integer.hashCode(0) + partial;
    }

    @Override
    public final String toString() {
        return ValueHelpers.concat("FlowLayoutOverflowState(type=", "Clip",
                ", minLinesToShowCollapse=0, minCrossAxisSizeToShowCollapse=0)");
    }
}
