/*
 * One coroutine class with two bodies, chosen by the id each constructor sets. Id 1 starts a
 * server switch on a VPNViewModel: it bumps the counter, marks the model busy, posts a status
 * message, logs the event and raises the reconnect flag. Id 0 copies the target state into a
 * MutableState and closes a confirmation dialog when that state goes from true to false. create
 * rebuilds the same variant with a new continuation, and invoke runs it at once.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import core.EventLogger;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import io.zallator.mobile.viewmodel.VPNViewModel;

public final class VpnToggleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The constructors set only 0 and 1. 1 selects the view-model body in both create and
     * invokeSuspend, and 0 selects the MutableState body.
     */
    public final int $r8$classId;
    public final Object L$0;
    public final Object L$1;
    public final boolean $targetState;

    public VpnToggleCoroutine(final VPNViewModel vpnviewModel, final Ref.BooleanRef boolRef, final boolean b, final Continuation continuation) {
        super(2, continuation);
        this.$r8$classId = 1;
        this.L$1 = boolRef;
        this.L$0 = vpnviewModel;
        this.$targetState = b;
    }

    public VpnToggleCoroutine(final boolean $targetState, final MutableState isEnabled, final MutableState showConfirmDialog, final Continuation continuation) {
        super(2, continuation);
        this.$r8$classId = 0;
        this.$targetState = $targetState;
        this.L$0 = isEnabled;
        this.L$1 = showConfirmDialog;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        switch (this.$r8$classId) {
            default: {
                return new VpnToggleCoroutine(this.$targetState, (MutableState)this.L$0, (MutableState)this.L$1, continuation);
            }
            case 1: {
                return new VpnToggleCoroutine((VPNViewModel)this.L$0, (Ref.BooleanRef)this.L$1, this.$targetState, continuation);
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.$r8$classId) {
            default: {
                // Both branches do the same thing: build a fresh instance for the new continuation
                // and run its body with Unit, so each call starts from the captured values.
                return ((VpnToggleCoroutine)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            }
            case 0: {
                return ((VpnToggleCoroutine)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.$r8$classId) {
            default: {
                final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resumed result is a failure, before any state is touched.
                ResultKt.throwOnFailure(result);
                final VPNViewModel vpnviewModel = (VPNViewModel)this.L$0;
                final int count = vpnviewModel.switchCount;
                vpnviewModel.switchCount = count + 1;
                vpnviewModel.isBusy.setValue(true);
                ((Ref.BooleanRef)this.L$1).element = true;
                vpnviewModel.resetVerification();
                String s;
                // The status text depends on the target state: one string when it is true, another
                // when it is false.
                if (this.$targetState) {
                    s = "\u041e\u0442\u043a\u043b\u044e\u0447\u0430\u0435\u043c VPN\u2026";
                }
                else {
                    s = "\u041c\u0435\u043d\u044f\u0435\u043c \u0441\u0435\u0440\u0432\u0435\u0440\u2026";
                }
                vpnviewModel.keyStatus.setValue(new StatusMessage(s));
                EventLogger.log(vpnviewModel.getContext(), "server_change", null);
                vpnviewModel.reconnectEvent.setValue(true);
                return Unit.INSTANCE;
            }
            case 0: {
                final CoroutineSingletons coroutine_SUSPENDED2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                final MutableState serverManuallyAdded = (MutableState)this.L$0;
                final MutableState showConfirmDialog = (MutableState)this.L$1;
                // The dialog flag is cleared only on a true-to-false change. Other transitions
                // only update the state.
                if (((Boolean)serverManuallyAdded.getValue()) && !this.$targetState) {
                    showConfirmDialog.setValue(Boolean.FALSE);
                }
                serverManuallyAdded.setValue(this.$targetState);
                return Unit.INSTANCE;
            }
        }
    }
}
