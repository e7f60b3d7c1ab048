/*
 * Coroutine body where action picks one VPN view-model transition for a server address. create
 * copies the address, model and action into a fresh instance bound to the completion. invoke runs
 * that copy's invokeSuspend once. No branch suspends, so each transition finishes within the call.
 * Actions 0 and 5 set a new key status and launch a server-switch block. Action 1 records the
 * address and flags permission. Actions 2 and 3 mark the connection as up, and action 4 marks it
 * as down.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import core.ToastBus;
import core.ToastMessage;

import io.zallator.mobile.model.VPNState;
import io.zallator.mobile.viewmodel.VPNViewModel;

public final class VpnStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which state transition this coroutine performs.
    public final int action;
    public final String serverAddress;
    public final VPNViewModel viewModel;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.action) {
            case 0:
                {
                    String address = this.serverAddress;
                    VPNViewModel model = this.viewModel;
                    return new VpnStateCoroutine(address, model, continuation, 0);
                }
            case 1:
                {
                    VPNViewModel model = this.viewModel;
                    String address = this.serverAddress;
                    return new VpnStateCoroutine(model, address, continuation, 1);
                }
            case 2:
                {
                    VPNViewModel model = this.viewModel;
                    String address = this.serverAddress;
                    return new VpnStateCoroutine(model, address, continuation, 2);
                }
            case 3:
                {
                    VPNViewModel model = this.viewModel;
                    String address = this.serverAddress;
                    return new VpnStateCoroutine(model, address, continuation, 3);
                }
            case 4:
                {
                    VPNViewModel model = this.viewModel;
                    String address = this.serverAddress;
                    return new VpnStateCoroutine(model, address, continuation, 4);
                }
            default:
                {
                    String address = this.serverAddress;
                    VPNViewModel model = this.viewModel;
                    return new VpnStateCoroutine(address, model, continuation, 5);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        VPNViewModel model = this.viewModel;
        String address = this.serverAddress;
        switch (this.action) {
            case 0:
                {
                    // A failed start result is rethrown before any state is changed.
                    ResultKt.throwOnFailure(obj);
                    ServerKeyStatus serverKeyStatus = new ServerKeyStatus(address);
                    model.keyStatus.setValue(serverKeyStatus);
                    // Action 0 returns the launched Job instead of Unit, and invoke passes that
                    // value on.
                    return CoroutineBuilders.launch(CoroutineBuilders.viewModelScope(model), null, new ServerSwitchBlock(model, serverKeyStatus, null, 0), 3);
                }
            case 1:
                ResultKt.throwOnFailure(obj);
                // The address string is stored as the last error message, then the permission flag
                // is set and a Unit is emitted on helpLabel.
                model.lastErrorMessage = address;
                model.hasPermission.setValue(Boolean.TRUE);
                model.helpLabel.setValue(unit);
                return unit;
            case 2:
                ResultKt.throwOnFailure(obj);
                // Actions 2 and 3 behave identically: the state is set to CONNECTED before the
                // connected callback runs.
                model.vpnState.setValue(VPNState.CONNECTED);
                VPNViewModel.onVpnConnected(model, address);
                return unit;
            case 3:
                ResultKt.throwOnFailure(obj);
                model.vpnState.setValue(VPNState.CONNECTED);
                VPNViewModel.onVpnConnected(model, address);
                return unit;
            case 4:
                ResultKt.throwOnFailure(obj);
                // The state becomes DISCONNECTED and the switching flag is cleared before the
                // disconnect callback runs, so the callback sees both updates.
                model.vpnState.setValue(VPNState.DISCONNECTED);
                model.isSwitching.setValue(Boolean.FALSE);
                VPNViewModel.onVpnDisconnected(model, address);
                return unit;
            default:
                {
                    ResultKt.throwOnFailure(obj);
                    ServerKeyStatus serverKeyStatus = new ServerKeyStatus(address);
                    model.keyStatus.setValue(serverKeyStatus);
                    // Unlike action 0, this launches block variant 1, discards the Job, posts a
                    // fixed confirmation toast, and returns Unit.
                    CoroutineBuilders.launch(CoroutineBuilders.viewModelScope(model), null, new ServerSwitchBlock(model, serverKeyStatus, null, 1), 3);
                    ToastBus.post(new ToastMessage(50, 2200L, null, "Сервер обновлён"));
                    return unit;
                }
        }
    }

    public VpnStateCoroutine(String str, VPNViewModel vPNViewModel, Continuation continuation, int i) {
        // Arity 2 matches the scope and completion arguments that invoke receives.
        super(2, continuation);
        this.action = i;
        this.serverAddress = str;
        this.viewModel = vPNViewModel;
    }

    public VpnStateCoroutine(VPNViewModel vPNViewModel, String str, Continuation continuation, int i) {
        super(2, continuation);
        this.action = i;
        this.viewModel = vPNViewModel;
        this.serverAddress = str;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Only action 0 returns invokeSuspend's own result; every other action discards it and
        // returns Unit.
        switch (this.action) {
            case 0:
                return ((VpnStateCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                {
                    VpnStateCoroutine coroutine = (VpnStateCoroutine) create((CoroutineScope) scope, (Continuation) completion);
                    Unit unit = Unit.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            case 2:
                {
                    VpnStateCoroutine coroutine = (VpnStateCoroutine) create((CoroutineScope) scope, (Continuation) completion);
                    Unit unit = Unit.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            case 3:
                {
                    VpnStateCoroutine coroutine = (VpnStateCoroutine) create((CoroutineScope) scope, (Continuation) completion);
                    Unit unit = Unit.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            case 4:
                {
                    VpnStateCoroutine coroutine = (VpnStateCoroutine) create((CoroutineScope) scope, (Continuation) completion);
                    Unit unit = Unit.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    VpnStateCoroutine coroutine = (VpnStateCoroutine) create((CoroutineScope) scope, (Continuation) completion);
                    Unit unit = Unit.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
        }
    }
}
