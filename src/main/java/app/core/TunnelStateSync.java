/*
 * Coroutine body that reconciles a view model's VPN state with one reported tunnel state. create
 * copies the captured view model, state and tunnel name into a fresh instance bound to the new
 * continuation, and invoke builds that instance and runs it at once. invokeSuspend never suspends.
 * After reading the current VPNState, UP may mark the connection established and flush two HTTP
 * connection pools, DOWN may mark it lost, and TOGGLE only logs.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.os.SystemClock;
import android.util.Log;

import io.zallator.mobile.backend.Tunnel;
import io.zallator.mobile.model.VPNState;
import io.zallator.mobile.viewmodel.VPNViewModel;

import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.NoWhenBranchMatchedException;

public final class TunnelStateSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Tunnel.State $tunnelState;
    public final String $tunnelName;
    public final VPNViewModel this$0;

    public TunnelStateSync(VPNViewModel vPNViewModel, Tunnel.State state, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = vPNViewModel;
        this.$tunnelState = state;
        this.$tunnelName = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VPNViewModel vPNViewModel = this.this$0;
        Tunnel.State state = this.$tunnelState;
        String str = this.$tunnelName;
        return new TunnelStateSync(vPNViewModel, state, str, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TunnelStateSync) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resume value is rethrown before any state is touched.
        ResultKt.throwOnFailure(obj);
        VPNState vPNState = (VPNState) this.this$0.vpnState.getValue();
        Tunnel.State state = this.$tunnelState;
        switch (state) {
            case UP:
                // a pending connect request is dropped once it is older than 15 seconds
                if (this.this$0.connectRequested && SystemClock.elapsedRealtime() - this.this$0.connectStartedElapsed > 15000) {
                    this.this$0.connectRequested = false;
                }
                // A pending connect request or an already CONNECTED state skips the whole block,
                // so repeated UP reports do not rerun the side effects.
                if (vPNState != VPNState.CONNECTED && !this.this$0.connectRequested) {
                    this.this$0.vpnState.setValue(VPNState.CONNECTED);
                    this.this$0.isSwitching.setValue(Boolean.TRUE);
                    this.this$0.cancelWatchdog();
                    VPNViewModel.onVpnConnected(this.this$0, this.$tunnelName);
                    HttpClient httpClient = this.this$0.vpnRepository.client;
                    // Evicting pooled connections makes later requests on each client open new
                    // ones. connectionCount's result is discarded, and exceptions are swallowed so
                    // a failure on the first client still lets the second be flushed.
                    try {
                        httpClient.connectionPool().evictAll();
                        httpClient.connectionPool().connectionCount();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    HttpClient httpClient2 = this.this$0.apiService.client;
                    try {
                        httpClient2.connectionPool().evictAll();
                        httpClient2.connectionPool().connectionCount();
                    } catch (Exception e2) {
                        e2.getMessage();
                    }
                }
                break;
            case DOWN:
                // The flag is cleared on every DOWN, even when the state change below is skipped.
                this.this$0.connectRequested = false;
                // Only a CONNECTED state that is not under repair becomes DISCONNECTED, with
                // reason "tunnel_down" and verification reset. Otherwise the flag clear is the
                // only effect.
                if (vPNState == VPNState.CONNECTED && !this.this$0.isRepairing) {
                    this.this$0.vpnState.setValue(VPNState.DISCONNECTED);
                    this.this$0.isSwitching.setValue(Boolean.FALSE);
                    this.this$0.cancelWatchdog();
                    VPNViewModel.onVpnDisconnected(this.this$0, "tunnel_down");
                    this.this$0.resetVerification();
                    return unit;
                }
                break;
            case TOGGLE: {
                // Every view-model field is left as it was. The value returned is the boxed Log.d
                // result, not Unit.
                int i = Log.d("VPNViewModel", "[Observer] Tunnel in TOGGLE state, maintaining current VPNState");
                return Integer.valueOf(i);
            }
            default:
                // Thrown for any enum constant without a branch here.
                throw new NoWhenBranchMatchedException();
        }
        return unit;
    }
}
