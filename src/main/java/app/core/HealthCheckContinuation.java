/*
 * Keeps the state of VPNViewModel.checkConnectionHealth across its suspension points in fields. On
 * resume, invokeSuspend stores the value and sets the top bit of state. It then calls
 * checkConnectionHealth again with this object, passing null and false for the other arguments.
 */
package app.core;

import io.zallator.mobile.api.models.SmartStatusConfig;
import io.zallator.mobile.viewmodel.VPNViewModel;

public final class HealthCheckContinuation extends Continuation2 {
    public SmartStatusConfig config;
    public ConnectionStatus oldStatus;
    public ConnectionStatus newStatus;
    public boolean isPaused;
    public boolean isLoading;
    public boolean isFromCache;
    public boolean isConnected;
    public long startTime;
    public long endTime;
    public long elapsedTime;
    public long lastCheckTime;
    public long checkDelay;
    public Object result;
    public int state;
    public final VPNViewModel viewModel;

    public HealthCheckContinuation(VPNViewModel vpnViewModel, Continuation2 completion) {
        super(completion);
        this.viewModel = vpnViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption, and OR-ing it in keeps the lower bits of
        // state.
        this.state |= Integer.MIN_VALUE;
        return VPNViewModel.checkConnectionHealth(this.viewModel, null, false, false, false, this);
    }
}
