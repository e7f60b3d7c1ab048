/*
 * Bundles the states, callbacks, context and coroutine scope a paywall screen needs. When invoked,
 * it passes all of them to ScreenUtils.startPolling together with the paywall id and the current
 * visibility.
 */
package app.core;

import android.content.Context;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;

import io.zallator.mobile.api.models.TvPaywall;

public final class TvPaywallLauncher implements NoArgFunction {
    public final String paywallId;
    public final MutableState visible;
    public final CoroutineScope navigator;
    public final MutableState priceState;
    public final MutableState offerState;
    public final MutableState planState;
    public final MutableState errorState;
    public final MutableState loadingState;
    public final String referrer;
    public final NoArgFunction onDismiss;
    public final NoArgFunction onPurchase;
    public final TvPaywall paywall;
    public final Context context;
    public final MutableState focusState;
    public final MutableIntState counter;

    public TvPaywallLauncher(
            String paywallId,
            MutableState visible,
            CoroutineScope navigator,
            MutableState priceState,
            MutableState offerState,
            MutableState planState,
            MutableState errorState,
            MutableState loadingState,
            String referrer,
            NoArgFunction onDismiss,
            NoArgFunction onPurchase,
            TvPaywall paywall,
            Context context,
            MutableState focusState,
            MutableIntState counter) {
        this.paywallId = paywallId;
        this.visible = visible;
        this.navigator = navigator;
        this.priceState = priceState;
        this.offerState = offerState;
        this.planState = planState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.referrer = referrer;
        this.onDismiss = onDismiss;
        this.onPurchase = onPurchase;
        this.paywall = paywall;
        this.context = context;
        this.focusState = focusState;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        // visible must hold a non-null Boolean, because it is unboxed here. Its value is read once
        // per invocation, so startPolling receives both this snapshot and the live visible state.
        boolean isVisible = ((Boolean) visible.getValue()).booleanValue();
        // The argument order differs from the field order: visible comes sixth, and paywallId and
        // the visibility snapshot come last.
        ScreenUtils.startPolling(
                navigator, priceState, offerState, planState, errorState, visible,
                loadingState, referrer, onDismiss, onPurchase, paywall,
                context, focusState, counter, paywallId, isVisible);
        // Returns the unit value so the launcher fits callers that expect a NoArgFunction result.
        return UnitValue.INSTANCE;
    }
}
