package app.core;

import app.core.a61;
import app.core.ad2;
import app.core.ad3;
import app.core.cd0;
import app.core.j42;
import app.core.kq2;
import app.core.pe0;
import app.core.sy3;
import io.zallator.mobile.viewmodel.VPNViewModel;

/**
 * One class holds two bodies; $r8$classId picks which: 1 for the view-model reconnect, 0 for the
 * enabled flag and dialog.
 */
public final class VpnToggleCoroutine extends ad3 implements a61 {
    public final int $r8$classId;
    public final Object L$0;
    public final Object L$1;
    public final boolean $targetState;

    public VpnToggleCoroutine(final VPNViewModel vpnviewModel, final kq2 boolRef, final boolean b, final cd0 continuation) {
        super(2, continuation);
        this.$r8$classId = 1;
        this.L$1 = boolRef;
        this.L$0 = vpnviewModel;
        this.$targetState = b;
    }

    public VpnToggleCoroutine(final boolean $targetState, final j42 isEnabled, final j42 showConfirmDialog, final cd0 continuation) {
        this.$r8$classId = 0;
        this.$targetState = $targetState;
        this.L$0 = isEnabled;
        this.L$1 = showConfirmDialog;
        super(2, continuation);
    }

    @Override
    public final cd0 create(final Object o, final cd0 continuation) {
        switch (this.$r8$classId) {
            default: {
                // Every id other than 1 rebuilds the classId 0 form.
                return new VpnToggleCoroutine(this.$targetState, (j42)this.L$0, (j42)this.L$1, continuation);
            }
            case 1: {
                return new VpnToggleCoroutine((VPNViewModel)this.L$0, (kq2)this.L$1, this.$targetState, continuation);
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.$r8$classId) {
            default: {
                // Both branches do the same thing: make a fresh copy and run it.
                return ((VpnToggleCoroutine)this.create(o, (cd0)o2)).invokeSuspend(sy3.a);
            }
            case 0: {
                return ((VpnToggleCoroutine)this.create(o, (cd0)o2)).invokeSuspend(sy3.a);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.$r8$classId) {
            default: {
                final pe0 coroutine_SUSPENDED = pe0.COROUTINE_SUSPENDED;
                ad2.P(result);
                final VPNViewModel vpnviewModel = (VPNViewModel)this.L$0;
                final int count = vpnviewModel.switchCount;
                // Counts every switch request, in either direction.
                vpnviewModel.switchCount = count + 1;
                vpnviewModel.isLoading.j(true);
                ((kq2)this.L$1).e = true;
                vpnviewModel.resetVerification();
                String s;
                // $targetState only picks the status text; analytics always logs "server_change".
                if (this.$targetState) {
                    s = "\u041e\u0442\u043a\u043b\u044e\u0447\u0430\u0435\u043c VPN\u2026";
                }
                else {
                    s = "\u041c\u0435\u043d\u044f\u0435\u043c \u0441\u0435\u0440\u0432\u0435\u0440\u2026";
                }
                vpnviewModel.keyStatus.j(new StatusMessage(s));
                AnalyticsEvent.log(vpnviewModel.analytics, "server_change", null);
                // Requested last, after loading, verification reset and status are in place.
                vpnviewModel.reconnectRequested.j(true);
                return sy3.a;
            }
            case 0: {
                final pe0 coroutine_SUSPENDED2 = pe0.COROUTINE_SUSPENDED;
                ad2.P(result);
                final j42 serverManuallyAdded = (j42)this.L$0;
                final j42 showConfirmDialog = (j42)this.L$1;
                final float tinyPadding = SubscriptionScreensKt.TinyPadding;
                // Closes the confirm dialog only when the flag goes from true to false.
                if (((Boolean)serverManuallyAdded.getValue()) && !this.$targetState) {
                    showConfirmDialog.setValue(Boolean.FALSE);
                }
                serverManuallyAdded.setValue(this.$targetState);
                return sy3.a;
            }
        }
    }
}
