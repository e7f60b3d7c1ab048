/*
 * Routes a one-argument callback to one of several VPNViewModel updates, with kind choosing the
 * route and sink receiving the result. The argument is cast but never read. Kinds 0 and 1 set a
 * title directly, kinds 2 to 4 call updateCardVisibility, kinds 5 and 6 call updateRetryLabel, and
 * kind 7 and above call updatePrimaryStatus. Each call returns Unit.
 */
package app.core;

import androidx.lifecycle.MediatorLiveData;
import io.zallator.mobile.model.VPNState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.zallator.mobile.viewmodel.VPNViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class VpnActionCallback implements Function1 {
    public final int kind;
    public final MediatorLiveData sink;
    public final VPNViewModel viewModel;

    public VpnActionCallback(MediatorLiveData mutableStateFlow, VPNViewModel vpnViewModel, int i) {
        this.kind = i;
        this.sink = mutableStateFlow;
        this.viewModel = vpnViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast still checks the argument's type, so a value of another type throws
                // ClassCastException even though the result is unused.
                Boolean bool = (Boolean) obj;
                MediatorLiveData mutableStateFlow = this.sink;
                VPNViewModel vpnViewModel = this.viewModel;
                // While isConfigReady holds exactly Boolean.TRUE, the sink gets the fixed text
                // "Загрузка..". For false or null it gets the current cardTitle value. Kind 1
                // applies the same rule to a String argument.
                mutableStateFlow.setValue(Intrinsics.areEqual(vpnViewModel.isConfigReady.getValue(), Boolean.TRUE) ? "Загрузка.." : (String) vpnViewModel.cardTitle.getValue());
                break;
            case 1:
                String str = (String) obj;
                MediatorLiveData mutableStateFlow2 = this.sink;
                VPNViewModel vpnViewModel2 = this.viewModel;
                mutableStateFlow2.setValue(Intrinsics.areEqual(vpnViewModel2.isConfigReady.getValue(), Boolean.TRUE) ? "Загрузка.." : (String) vpnViewModel2.cardTitle.getValue());
                break;
            case 2:
                Boolean bool2 = (Boolean) obj;
                // Kinds 2 to 4 make the same call and differ only in the argument type they
                // expect.
                VPNViewModel.updateCardVisibility(this.viewModel, this.sink);
                break;
            case 3:
                Boolean bool3 = (Boolean) obj;
                VPNViewModel.updateCardVisibility(this.viewModel, this.sink);
                break;
            case 4:
                String str2 = (String) obj;
                VPNViewModel.updateCardVisibility(this.viewModel, this.sink);
                break;
            case 5:
                Boolean bool4 = (Boolean) obj;
                // Kinds 5 and 6 recompute the retry label into sink, whatever value was passed.
                VPNViewModel.updateRetryLabel(this.viewModel, this.sink);
                break;
            case 6:
                String str3 = (String) obj;
                VPNViewModel.updateRetryLabel(this.viewModel, this.sink);
                break;
            case 7:
                Boolean bool5 = (Boolean) obj;
                // Kinds 7 to 12, kind 13 with a VPNState argument, and every out-of-range kind all
                // call updatePrimaryStatus. The default branch expects a Boolean.
                VPNViewModel.updatePrimaryStatus(this.viewModel, this.sink);
                break;
            case 8:
                Boolean bool6 = (Boolean) obj;
                VPNViewModel.updatePrimaryStatus(this.viewModel, this.sink);
                break;
            case 9:
                Boolean bool7 = (Boolean) obj;
                VPNViewModel.updatePrimaryStatus(this.viewModel, this.sink);
                break;
            case 10:
                Boolean bool8 = (Boolean) obj;
                VPNViewModel.updatePrimaryStatus(this.viewModel, this.sink);
                break;
            case 11:
                Boolean bool9 = (Boolean) obj;
                VPNViewModel.updatePrimaryStatus(this.viewModel, this.sink);
                break;
            case 12:
                Boolean bool10 = (Boolean) obj;
                VPNViewModel.updatePrimaryStatus(this.viewModel, this.sink);
                break;
            case 13:
                VPNState vpnState = (VPNState) obj;
                VPNViewModel.updatePrimaryStatus(this.viewModel, this.sink);
                break;
            default:
                Boolean bool11 = (Boolean) obj;
                VPNViewModel.updatePrimaryStatus(this.viewModel, this.sink);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets the same three fields as the first constructor, with the view model and sink arguments
     * in the opposite order.
     */
    public VpnActionCallback(VPNViewModel vpnViewModel, MediatorLiveData mutableStateFlow, int i) {
        this.kind = i;
        this.viewModel = vpnViewModel;
        this.sink = mutableStateFlow;
    }
}
