package app.core;

import androidx.compose.runtime.MutableIntState;

/** A plan card's click in the plan list: makes its plan the selected one. */
public final class PlanSelectLambda implements VoidAction {
    public final int index;
    public final MutableIntState selection;

    public PlanSelectLambda(int index, MutableIntState selection) {
        this.index = index;
        this.selection = selection;
    }

    @Override
    public Object invoke() {
        selection.setIntValue(index);
        return UnitValue.INSTANCE;
    }
}
