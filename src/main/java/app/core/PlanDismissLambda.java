package app.core;

import androidx.compose.runtime.MutableIntState;
import java.util.List;

/**
 * The plan list's actions on its selection; kind 2, the "Продолжить" button, hands the selected plan
 * to the callback (nothing when the selection is past the list).
 */
public final class PlanDismissLambda implements VoidAction {
    public final List plans;
    public final Callback1 callback;
    public final MutableIntState selection;
    public final int kind;

    public PlanDismissLambda(List plans, Callback1 callback, MutableIntState selection, int kind) {
        this.plans = plans;
        this.callback = callback;
        this.selection = selection;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Object plan = CollectionHelper.getOrNull(selection.getIntValue(), plans);
        if (plan != null) {
            callback.invoke(plan);
        }
        return UnitValue.INSTANCE;
    }
}
