/*
 * Packs thirty small VPNViewModel actions into one coroutine body and picks one by label: 0 to 28
 * each have their own case, and every other value takes the default. create copies the view model
 * and label into a fresh instance for a given continuation. invoke creates such an instance and
 * runs invokeSuspend with Unit, so the chosen action runs at once. invokeSuspend rethrows a failed
 * result and then performs its action without suspending. Most labels set values on the view model
 * or call one of its methods. Labels 10 and 12 return values read from vpnState instead of Unit.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

import io.zallator.mobile.model.VPNState;
import io.zallator.mobile.viewmodel.VPNViewModel;

public final class VpnActionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which view-model action this coroutine body runs.
    public final int label;
    /**
     * The view model every action reads or writes. create passes it unchanged to each new
     * instance.
     */
    public final VPNViewModel viewModel;

    public VpnActionContinuation(VPNViewModel viewModel, Continuation continuation, int label) {
        // The arity 2 matches the two Function2 arguments, the scope and the continuation.
        super(2, continuation);
        this.label = label;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.label) {
            case 0:
                return new VpnActionContinuation(this.viewModel, continuation, 0);
            case 1:
                return new VpnActionContinuation(this.viewModel, continuation, 1);
            case 2:
                return new VpnActionContinuation(this.viewModel, continuation, 2);
            case 3:
                return new VpnActionContinuation(this.viewModel, continuation, 3);
            case 4:
                return new VpnActionContinuation(this.viewModel, continuation, 4);
            case 5:
                return new VpnActionContinuation(this.viewModel, continuation, 5);
            case 6:
                return new VpnActionContinuation(this.viewModel, continuation, 6);
            case 7:
                return new VpnActionContinuation(this.viewModel, continuation, 7);
            case 8:
                return new VpnActionContinuation(this.viewModel, continuation, 8);
            case 9:
                return new VpnActionContinuation(this.viewModel, continuation, 9);
            case 10:
                return new VpnActionContinuation(this.viewModel, continuation, 10);
            case 11:
                return new VpnActionContinuation(this.viewModel, continuation, 11);
            case 12:
                return new VpnActionContinuation(this.viewModel, continuation, 12);
            case 13:
                return new VpnActionContinuation(this.viewModel, continuation, 13);
            case 14:
                return new VpnActionContinuation(this.viewModel, continuation, 14);
            case 15:
                return new VpnActionContinuation(this.viewModel, continuation, 15);
            case 16:
                return new VpnActionContinuation(this.viewModel, continuation, 16);
            case 17:
                return new VpnActionContinuation(this.viewModel, continuation, 17);
            case 18:
                return new VpnActionContinuation(this.viewModel, continuation, 18);
            case 19:
                return new VpnActionContinuation(this.viewModel, continuation, 19);
            case 20:
                return new VpnActionContinuation(this.viewModel, continuation, 20);
            case 21:
                return new VpnActionContinuation(this.viewModel, continuation, 21);
            case 22:
                return new VpnActionContinuation(this.viewModel, continuation, 22);
            case 23:
                return new VpnActionContinuation(this.viewModel, continuation, 23);
            case 24:
                return new VpnActionContinuation(this.viewModel, continuation, 24);
            case 25:
                return new VpnActionContinuation(this.viewModel, continuation, 25);
            case 26:
                return new VpnActionContinuation(this.viewModel, continuation, 26);
            case 27:
                return new VpnActionContinuation(this.viewModel, continuation, 27);
            case 28:
                return new VpnActionContinuation(this.viewModel, continuation, 28);
            default:
                return new VpnActionContinuation(this.viewModel, continuation, 29);
        }
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        switch (this.label) {
            case 0:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 14:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 15:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 16:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 17:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 18:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 19:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 20:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 21:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 22:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 23:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 24:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 25:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 26:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 27:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 28:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((VpnActionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.label) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Refreshes only when vpnState equals CONNECTED. Any other value, including null,
                // does nothing.
                if (this.viewModel.vpnState.getValue() == VPNState.CONNECTED) {
                    this.viewModel.refreshServerState();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Puts on retryLabel a message saying the server supplied no new configuration.
                this.viewModel.retryLabel.setValue(new TextMessage("Сервер не предоставил новую конфигурацию"));
                return Unit.INSTANCE;
            }
            case 2: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Shows a "connecting" status on keyStatus. The default branch sets the same text.
                this.viewModel.keyStatus.setValue(new StatusMessage("Подключаемся…"));
                return Unit.INSTANCE;
            }
            case 3: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Puts on retryLabel a message saying the server could not be reached and asking
                // the user to check the internet connection.
                this.viewModel.retryLabel.setValue(new TextMessage("Не удалось связаться с сервером. Проверьте подключение к интернету."));
                return Unit.INSTANCE;
            }
            case 4: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Puts on retryLabel a message saying the server response could not be processed.
                this.viewModel.retryLabel.setValue(new TextMessage("Ошибка обработки ответа сервера"));
                return Unit.INSTANCE;
            }
            case 5: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Puts on retryLabel a message asking the user to wait until the server change
                // finishes.
                this.viewModel.retryLabel.setValue(new TextMessage("Дождитесь завершения смены сервера."));
                return Unit.INSTANCE;
            }
            case 6: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Sets only DISCONNECTING and leaves isSwitching alone. Label 25 does exactly the
                // same.
                this.viewModel.vpnState.setValue(VPNState.DISCONNECTING);
                return Unit.INSTANCE;
            }
            case 7: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Puts on retryLabel a message saying the VPN could not be disconnected and asking
                // the user to try again.
                this.viewModel.retryLabel.setValue(new TextMessage("Не удалось отключить VPN. Попробуйте ещё раз."));
                return Unit.INSTANCE;
            }
            case 8: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Shows a "changing server" status on keyStatus.
                this.viewModel.keyStatus.setValue(new StatusMessage("Меняем сервер…"));
                return Unit.INSTANCE;
            }
            case 9: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Puts on retryLabel a message saying the wait timed out and asking the user to
                // check the internet connection.
                this.viewModel.retryLabel.setValue(new TextMessage("Превышено время ожидания. Проверьте подключение к интернету."));
                return Unit.INSTANCE;
            }
            case 10: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Returns the current VPNState itself, or null, instead of Unit, so the caller
                // receives the state as the coroutine result.
                return this.viewModel.vpnState.getValue();
            }
            case 11: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Resets to DISCONNECTED with isSwitching false. Label 26 does the same.
                this.viewModel.vpnState.setValue(VPNState.DISCONNECTED);
                this.viewModel.isSwitching.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 12: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Returns true only for CONNECTED or CONNECTING. For example, DISCONNECTING or
                // null gives false. vpnState is read twice, once per comparison.
                return Boolean.valueOf(this.viewModel.vpnState.getValue() == VPNState.CONNECTED || this.viewModel.vpnState.getValue() == VPNState.CONNECTING);
            }
            case 13: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Marks the VPN permission as granted before the same reset that label 16
                // performs: helpLabel gets Unit, isSwitching goes false, and vpnState is written
                // last as DISCONNECTED.
                this.viewModel.vpnPermissionGranted = true;
                this.viewModel.helpLabel.setValue(Unit.INSTANCE);
                this.viewModel.isSwitching.setValue(Boolean.FALSE);
                this.viewModel.vpnState.setValue(VPNState.DISCONNECTED);
                return Unit.INSTANCE;
            }
            case 14: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Clears the busy flag and sets an error saying no VPN configuration was found,
                // then falls back to DISCONNECTED without switching.
                this.viewModel.isBusy.setValue(Boolean.FALSE);
                this.viewModel.errorMessage.setValue("Конфигурация VPN не найдена");
                this.viewModel.isSwitching.setValue(Boolean.FALSE);
                this.viewModel.vpnState.setValue(VPNState.DISCONNECTED);
                return Unit.INSTANCE;
            }
            case 15: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Enters a switching connect, CONNECTING with isSwitching true. Label 17 is
                // identical.
                this.viewModel.vpnState.setValue(VPNState.CONNECTING);
                this.viewModel.isSwitching.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 16: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Same reset as label 13, but the VPN permission flag is left untouched.
                this.viewModel.helpLabel.setValue(Unit.INSTANCE);
                this.viewModel.isSwitching.setValue(Boolean.FALSE);
                this.viewModel.vpnState.setValue(VPNState.DISCONNECTED);
                return Unit.INSTANCE;
            }
            case 17: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.viewModel.vpnState.setValue(VPNState.CONNECTING);
                this.viewModel.isSwitching.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 18: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // The state goes to DISCONNECTING before the watchdog is cancelled.
                this.viewModel.vpnState.setValue(VPNState.DISCONNECTING);
                this.viewModel.cancelWatchdog();
                return Unit.INSTANCE;
            }
            case 19: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // After resetting to DISCONNECTED and not switching, it reports the disconnect
                // through the static onVpnDisconnected with reason "no_tunnels".
                this.viewModel.vpnState.setValue(VPNState.DISCONNECTED);
                this.viewModel.isSwitching.setValue(Boolean.FALSE);
                VPNViewModel.onVpnDisconnected(this.viewModel, "no_tunnels");
                return Unit.INSTANCE;
            }
            case 20: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Starts a key fetch. Both key flags go true, the title says a VPN key is being
                // obtained, and any previous error is cleared. Label 22 undoes the flags and
                // title.
                this.viewModel.isGettingKey.setValue(Boolean.TRUE);
                this.viewModel.isKeyChecking.setValue(Boolean.TRUE);
                this.viewModel.titleText.setValue("Получение VPN ключа...");
                this.viewModel.errorMessage.setValue(null);
                this.viewModel.hasError.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 21: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Reports through setErrorMessage a message asking the user to check the internet
                // and retry, tagged "EXCEPTION".
                this.viewModel.setErrorMessage("Проверьте подключение к интернету и повторите попытку", "EXCEPTION");
                return Unit.INSTANCE;
            }
            case 22: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Ends a key fetch started by label 20. Any error that was set meanwhile stays.
                this.viewModel.isGettingKey.setValue(Boolean.FALSE);
                this.viewModel.isKeyChecking.setValue(Boolean.FALSE);
                this.viewModel.titleText.setValue(null);
                return Unit.INSTANCE;
            }
            case 23: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.viewModel.isKeyChecking.setValue(Boolean.TRUE);
                // Config is ready only when the static cardSubText is empty and no cached card
                // texts exist.
                this.viewModel.isConfigReady.setValue(Boolean.valueOf(VPNViewModel.cardSubText.length() == 0 && !this.viewModel.hasCachedCardTexts()));
                // An API error survives only when hasApiError is TRUE, isBusy is not TRUE and no
                // config files exist. For example, TRUE, FALSE and false keeps it, while the same
                // with config files present clears it. A null or FALSE flag is written as FALSE.
                // hasConfigFiles runs only when the first two tests fail.
                if (!Intrinsics.areEqual(this.viewModel.hasApiError.getValue(), Boolean.TRUE) || Intrinsics.areEqual(this.viewModel.isBusy.getValue(), Boolean.TRUE) || this.viewModel.hasConfigFiles()) {
                    this.viewModel.hasApiError.setValue(Boolean.FALSE);
                }
                this.viewModel.errorMessage.setValue(null);
                this.viewModel.hasError.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 24: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Ends a check started by label 23. It stops loading and clears key checking,
                // config readiness and the title.
                this.viewModel.setLoading(false);
                this.viewModel.isKeyChecking.setValue(Boolean.FALSE);
                this.viewModel.isConfigReady.setValue(Boolean.FALSE);
                this.viewModel.titleText.setValue(null);
                return Unit.INSTANCE;
            }
            case 25: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Same as label 6, DISCONNECTING only.
                this.viewModel.vpnState.setValue(VPNState.DISCONNECTING);
                return Unit.INSTANCE;
            }
            case 26: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Same as label 11.
                this.viewModel.vpnState.setValue(VPNState.DISCONNECTED);
                this.viewModel.isSwitching.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 27: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Delegates to startRetry with no state change of its own.
                this.viewModel.startRetry();
                return Unit.INSTANCE;
            }
            case 28: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Marks a server change, resets verification and then shows an "updating server"
                // status on keyStatus.
                this.viewModel.isServerChanging.setValue(Boolean.TRUE);
                this.viewModel.resetVerification();
                this.viewModel.keyStatus.setValue(new StatusMessage("Обновляем сервер…"));
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Runs for label 29 and for any label outside 0 to 28 given straight to the
                // constructor. The effect matches label 2.
                this.viewModel.keyStatus.setValue(new StatusMessage("Подключаемся…"));
                return Unit.INSTANCE;
            }
        }
    }
}
