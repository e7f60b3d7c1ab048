/*
 * A measure policy for subcomposed layouts. Each measure pass copies layout direction, density and
 * font scale into the shared scope and runs the measure block. The result is wrapped together with
 * the number of slots the block consumed. When the root has a lookahead root and the current pass
 * is not itself lookahead, the block runs in the lookahead scope with its own slot counter
 * instead.
 */
package app.core;

import java.util.List;

public final class MeasuredLayoutNode extends MeasurePolicyBase {
    public final SubcompositionState state;
    public final BinaryFunction measureBlock;

    public MeasuredLayoutNode(SubcompositionState state, BinaryFunction measureBlock, String name) {
        super(name);
        this.state = state;
        this.measureBlock = measureBlock;
    }

    @Override
    public final MeasureOutcome measure(MeasuringScope measureScope, List measurables, long constraints) {
        SubcompositionState state = this.state;
        SubcomposeScope scope = state.scope;
        // The scope must reflect the current measure scope before the block runs, or subcomposed
        // content would see stale density and direction.
        scope.layoutDirection = measureScope.getLayoutDirection();
        scope.density = measureScope.getDensity();
        scope.fontScale = measureScope.getFontScale();
        boolean lookingAhead = measureScope.isLookingAhead();
        BinaryFunction measureBlock = this.measureBlock;
        if (!lookingAhead && state.root.lookaheadRoot != null) {
            // The counter is reset so the index read after the block equals the number of
            // lookahead slots this pass used.
            state.lookaheadSlotIndex = 0;
            MeasureOutcome result = (MeasureOutcome) measureBlock.invoke(state.lookaheadScope, new PackedConstraints(constraints));
            int index = state.lookaheadSlotIndex;
            return new SlotMeasureResult(result, state, index, result, 0);
        }
        // Same counting as above, but for the regular slot counter.
        state.slotIndex = 0;
        MeasureOutcome result = (MeasureOutcome) measureBlock.invoke(scope, new PackedConstraints(constraints));
        int index = state.slotIndex;
        // The last argument, 1 here and 0 in the lookahead branch, tells the result which counter
        // its index came from.
        return new SlotMeasureResult(result, state, index, result, 1);
    }
}
