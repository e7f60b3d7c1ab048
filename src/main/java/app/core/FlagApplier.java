/*
 * Runnable that applies a stored enabled flag to one of three targets chosen by kind. Kinds 0 and
 * 1 call setEnabled on the view wrapped by a DelegatingToggle or a ToggleHost; any other kind
 * updates an IdleTimeout held in a RefHolder.
 */
package app.core;

import android.os.Handler;

public final class FlagApplier implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    public FlagApplier(int kind, Object target, boolean enabled) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((DelegatingToggle) this.target).target.setEnabled(this.enabled);
                return;
            case 1:
                ((ToggleHost) this.target).target.setEnabled(this.enabled);
                return;
            default:
                IdleTimeout timeout = (IdleTimeout) ((RefHolder) this.target).value;
                timeout.enabled = this.enabled;
                // Before the timeout has started, only its flag changes. Once started, its pending
                // callbacks are cleared, and when enabled the timeout task is posted again with a
                // 300000 ms (five minute) delay; otherwise it stays cancelled.
                if (timeout.started) {
                    Handler handler = timeout.handler;
                    handler.removeCallbacksAndMessages(null);
                    if (timeout.enabled) {
                        handler.postDelayed(timeout.timeoutTask, 300000L);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
