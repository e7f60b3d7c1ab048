package app.core;

import io.zallator.mobile.viewmodel.VPNViewModel;

public final class SubscriptionDeleteContinuation extends Continuation2 {
    public Object result;
    public int stateBits;
    public Integer label;
    public final VPNViewModel viewModel;

    public SubscriptionDeleteContinuation(VPNViewModel vpnViewModel, Continuation2 completion) {
        super(completion);
        this.viewModel = vpnViewModel;
    }

    /**
     * Stores the resumed value and sets the top bit of stateBits. It then re-enters
     * handleSubscriptionResponse with this object as its continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.viewModel.handleSubscriptionResponse(null, null, this);
    }
}
