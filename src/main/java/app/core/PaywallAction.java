/*
 * Stores the arguments of one of two composable calls and replays that call when Compose invokes
 * it with a Composer. mode picks the call: 0 draws the VPN screen from a VPNViewModel, a state and
 * a modifier, and 1 draws the paywall plan list from a TvPaywall, a list and a focus requester.
 * The Object fields are shared by both modes and are cast back in invoke according to mode, so
 * each constructor must fill them with the types its mode expects. The second argument of invoke
 * is not read; the saved changed flags are used instead.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import io.zallator.mobile.api.models.TvPaywall;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import io.zallator.mobile.viewmodel.VPNViewModel;

import java.util.List;

public final class PaywallAction implements Function2 {
    public final int mode;
    /**
     * Holds a TvPaywall in mode 1 and a VPNViewModel in mode 0.
     */
    public final Object viewModel;
    /**
     * Holds a List in mode 1 and a State in mode 0.
     */
    public final Object items;
    public final int stateFlags;
    /**
     * Holds a FocusRequester in mode 1 and a Modifier in mode 0.
     */
    public final Object sheetCallback;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function1 onSelect;
    public final int changedFlags;

    /**
     * Sets mode 1; onDismiss and onConfirm arrive as VoidAction and are kept in Function0 fields.
     */
    public PaywallAction(TvPaywall tvPaywall, List list, int stateFlags, FocusRequester focusRequester, VoidAction onDismiss, VoidAction onConfirm, Function1 onSelect, int changedFlags) {
        this.mode = 1;
        this.viewModel = tvPaywall;
        this.items = list;
        this.stateFlags = stateFlags;
        this.sheetCallback = focusRequester;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Object model = this.viewModel;
        switch (mode) {
            case 0:
                VPNViewModel vpnViewModel = (VPNViewModel) model;
                State state = (State) this.items;
                Modifier modifier = (Modifier) this.sheetCallback;
                Composer composer = (Composer) composerArg;
                int flags = this.changedFlags;
                // Both modes set the lowest bit of the saved flags and pass them through
                // ViewCompatBase.updateChangedFlags before making the call.
                int updatedFlags = ViewCompatBase.updateChangedFlags(flags | 1);
                // VpnScreen takes onDismiss before the modifier and onConfirm after onSelect, an
                // order unlike that of PlanList.
                VpnMainScreenKt.VpnScreen(vpnViewModel, state, this.onDismiss, modifier, this.stateFlags, this.onSelect, this.onConfirm, composer, updatedFlags);
                break;
            default:
                TvPaywall tvPaywall = (TvPaywall) model;
                List list = (List) this.items;
                FocusRequester focusRequester = (FocusRequester) this.sheetCallback;
                Composer paywallComposer = (Composer) composerArg;
                int paywallFlags = this.changedFlags;
                int updatedPaywallFlags = ViewCompatBase.updateChangedFlags(paywallFlags | 1);
                PaywallComposables2.PlanList(tvPaywall, list, this.stateFlags, focusRequester, this.onDismiss, this.onConfirm, this.onSelect, paywallComposer, updatedPaywallFlags);
                break;
        }
        // Unit.INSTANCE is the Kotlin return value for a Function2 with no result.
        return Unit.INSTANCE;
    }

    /**
     * Sets mode 0.
     */
    public PaywallAction(VPNViewModel vpnViewModel, State state, Function0 onDismiss, Modifier modifier, int stateFlags, Function1 onSelect, Function0 onConfirm, int changedFlags) {
        this.mode = 0;
        this.viewModel = vpnViewModel;
        this.items = state;
        this.onDismiss = onDismiss;
        this.sheetCallback = modifier;
        this.stateFlags = stateFlags;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
    }
}
