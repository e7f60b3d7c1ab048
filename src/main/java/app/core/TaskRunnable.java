package app.core;

import kotlin.Unit;

/**
 * TaskDispatcher's diagnostics kinds under the name VpnIncidentTracker uses (TaskDispatcher
 * itself waits for the TV screen it also serves). 23: the 30-second alive mark of the incident
 * tracker.
 */
public final class TaskRunnable implements VoidAction {
    public final int kind;

    public TaskRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 23) {
            VpnIncidentTracker.reportIncidentOnStart();
        }
        return Unit.INSTANCE;
    }
}
