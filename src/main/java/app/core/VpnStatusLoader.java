/*
 * A resumption frame for VPNViewModel.diagnoseConnection: invokeSuspend stores the resumed value
 * in result, sets the sign bit of label, and calls diagnoseConnection again with the view model, a
 * null second argument and this frame.
 */
package app.core;

import io.zallator.mobile.api.models.SmartStatusConfig;
import io.zallator.mobile.viewmodel.VPNViewModel;

public final class VpnStatusLoader extends ContinuationBase {
    public SmartStatusConfig config;
    public int label;
    public Object result;
    public final VPNViewModel viewModel;

    public VpnStatusLoader(VPNViewModel vPNViewModel, ContinuationBase continuation) {
        super(continuation);
        this.viewModel = vPNViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return VPNViewModel.diagnoseConnection(this.viewModel, null, this);
    }
}
