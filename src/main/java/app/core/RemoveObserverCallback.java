package app.core;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Observer;
import io.zallator.mobile.viewmodel.VPNViewModel;

/** The end of the home screen's verified-event effect (kind 11): its observer is taken off the view model. */
public final class RemoveObserverCallback implements DisposableEffectResult {
    private final VPNViewModel viewModel;
    private final int kind;
    private final Observer observer;

    public RemoveObserverCallback(VPNViewModel viewModel, int kind, Observer observer) {
        this.viewModel = viewModel;
        this.kind = kind;
        this.observer = observer;
    }

    @Override
    public void dispose() {
        viewModel.verifiedEventLive.removeObserver(observer);
    }
}
