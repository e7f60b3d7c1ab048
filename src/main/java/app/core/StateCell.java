package app.core;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** A value cell observers collect as a flow; updateState(null, v) sets it, otherwise only over the expected value. */
public final class StateCell {
    public final MutableStateFlow<Object> flow = StateFlowKt.MutableStateFlow(ModifierUtil.EMPTY);

    public boolean updateState(Object expected, Object value) {
        if (expected == null) {
            flow.setValue(value);
            return true;
        }
        return flow.compareAndSet(expected, value);
    }
}
