/*
 * Carries the payment-method list's state into PaywallContent's body slot. When Compose invokes
 * it, it calls PaywallBodies.methodList with the overflow flag, the scroll state, the card's
 * padding, the items, the selected method id and the controller. The constructor's arguments are
 * kept only in part: the fields listed here are the ones the body reads.
 */
package app.core;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The body of PaywallContent's second variant: its items (payment methods) in a column that scrolls with
 * scrollHolder when they overflow the card; a click passes the item to the controller.
 */
public final class PaywallBodyLambda implements Function2 {
    /**
     * Computed by the caller from the items' height against the card; methodList takes it as its
     * first argument.
     */
    private final boolean overflows;
    private final ScrollState scrollState;
    private final CardSpec cardSpec;
    private final List items;
    /**
     * Passed to methodList with each composition, so the row with this id is the one it treats as
     * chosen.
     */
    private final String selectedMethodId;
    private final ListController controller;

    /**
     * Fields are final, so each new selection or item list needs a new instance built by the
     * caller.
     */
    public PaywallBodyLambda(boolean overflows, ScrollState scrollState, CardSpec cardSpec, List items, PollState pollState,
            boolean planMode, String selectedMethodId, List secondaryItems, boolean qrReady, boolean paymentFailed,
            ArrayList methods, IndexHolder firstIndex, StateHolder firstState, ListController controller,
            StateHolder secondState, IndexHolder secondIndex, StateHolder thirdState, FocusRequester planFocus,
            FocusRequester buttonFocus) {
        this.overflows = overflows;
        this.scrollState = scrollState;
        this.cardSpec = cardSpec;
        this.items = items;
        this.selectedMethodId = selectedMethodId;
        this.controller = controller;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The padding is read from cardSpec at call time. Changed flags of 0 tell methodList that
        // nothing about its arguments is known, so it compares them itself.
        PaywallBodies.methodList(overflows, scrollState, cardSpec.padding, items, selectedMethodId, controller,
                (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
