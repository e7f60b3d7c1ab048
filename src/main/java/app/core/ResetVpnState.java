/*
 * Resets the connection screen to its idle state. The retry count goes to 0, the status message to
 * an empty string, and all six connection flags to false. Then StateFactory.saveSettings is called
 * with the context, the view model, the mode state, a key=value setting string with value 0, and
 * an empty string.
 */
package app.core;

import android.content.Context;
import androidx.compose.runtime.MutableState;

import io.zallator.mobile.viewmodel.VPNViewModel;

public final class ResetVpnState implements NoArgFunction {
    public final MutableState retryCount;
    public final MutableState statusMessage;
    public final MutableState connecting;
    public final MutableState connected;
    public final MutableState loading;
    public final MutableState failed;
    public final MutableState disconnecting;
    public final MutableState tunnelActive;
    public final Context context;
    public final VPNViewModel viewModel;
    public final MutableState modeState;

    public ResetVpnState(MutableState retryCount, MutableState statusMessage, MutableState connecting, MutableState connected, MutableState loading, MutableState failed, MutableState disconnecting, MutableState tunnelActive, Context context, VPNViewModel viewModel, MutableState modeState) {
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
        // retryCount is given an Int and statusMessage a String, so code reading these states must
        // cast to those types.
        this.retryCount.setValue(0);
        this.statusMessage.setValue("");
        this.connecting.setValue(false);
        this.connected.setValue(false);
        this.loading.setValue(false);
        this.failed.setValue(false);
        this.disconnecting.setValue(false);
        this.tunnelActive.setValue(false);
        // Nothing checks whether the state is already idle, so every invocation clears the flags
        // and saves the settings again.
        StateFactory.saveSettings(this.context, this.viewModel, this.modeState, "obfuscation_mode=0", "");
        return UnitValue.INSTANCE;
    }
}
