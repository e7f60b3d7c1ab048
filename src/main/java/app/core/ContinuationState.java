/*
 * Continuation frame for the stable-connection wait. Its fields keep the wait's progress across
 * suspensions. invokeSuspend stores the resumed result and re-enters awaitStableConnection with
 * this frame.
 */
package app.core;

import io.zallator.mobile.viewmodel.VPNViewModel;

public final class ContinuationState extends Continuation2 {
    public long answer;
    public BoolRef answerSucceeded;
    public BoolRef answerReceived;
    public Object result;
    public int state;
    public VPNViewModel this$0;
    public long timeoutMillis;
    public long deadlineMillis;

    public ContinuationState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        return VpnConnectionMonitor.awaitStableConnection(null, null, null, 0L, this);
    }
}
