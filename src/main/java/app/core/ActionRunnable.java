package app.core;

/**
 * Runs a diagnostics action on the diagnostics executor: kind 1 right away (runAsync), kind 2
 * after its delay (runDelayed). A failing action is dropped, so one bad report never stops the
 * executor.
 */
public final class ActionRunnable implements Runnable {
    public final VoidAction action;
    public final int kind;

    public ActionRunnable(VoidAction action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            action.invoke();
        } catch (Throwable th) {
            Results.failure(th);
        }
    }
}
