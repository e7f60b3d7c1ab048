package app.core;

import android.content.Context;

import io.zallator.mobile.viewmodel.VPNViewModel;

/**
 * Returns the connection screen to idle: the retry count goes back to 0, the message is emptied
 * and every status flag is set to false.
 */
public final class ResetVpnState implements NoArgFunction {
    public final StateValue retryCount;
    public final StateValue statusMessage;
    public final StateValue connecting;
    public final StateValue connected;
    public final StateValue loading;
    public final StateValue failed;
    public final StateValue disconnecting;
    public final StateValue tunnelActive;
    public final Context context;
    public final VPNViewModel viewModel;
    public final StateValue modeState;

    public ResetVpnState(StateValue retryCount, StateValue statusMessage, StateValue connecting, StateValue connected, StateValue loading, StateValue failed, StateValue disconnecting, StateValue tunnelActive, Context context, VPNViewModel viewModel, StateValue modeState) {
        this.retryCount = retryCount;
        this.statusMessage = statusMessage;
        this.connecting = connecting;
        this.connected = connected;
        this.loading = loading;
        this.failed = failed;
        this.disconnecting = disconnecting;
        this.tunnelActive = tunnelActive;
        this.context = context;
        this.viewModel = viewModel;
        this.modeState = modeState;
    }

    @Override
    public final Object invoke() {
        this.retryCount.setValue(0);
        this.statusMessage.setValue("");
        this.connecting.setValue(false);
        this.connected.setValue(false);
        this.loading.setValue(false);
        this.failed.setValue(false);
        this.disconnecting.setValue(false);
        this.tunnelActive.setValue(false);
        // Runs only after all state values are reset. It persists a fixed mode entry with an empty
        // second value through StateFactory.saveSettings.
        StateFactory.saveSettings(this.context, this.viewModel, this.modeState, "obfuscation_mode=0", "");
        return UnitValue.INSTANCE;
    }
}
