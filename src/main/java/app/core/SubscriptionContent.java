/*
 * Adapts the subscription screen's body to a two-argument composable lambda. It captures the
 * screen's callbacks, focus requesters, list state and mutable state holders when it is built.
 * Each time Compose invokes it with a composer, it hands all of them, in the same order, to
 * SubscriptionBodies.screen. Nothing is computed here. The state holders are shared by reference
 * with whoever created this object, so reads and writes in the body affect that creator's state.
 */
package app.core;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The subscription screen's body inside its container (SubscriptionScreensKt.SubscriptionScreen). */
public final class SubscriptionContent implements Function2 {
    /**
     * All fields are final and set once, so invoking the lambda again, as recomposition may,
     * passes the same objects each time.
     */
    private final CardSpec dimensions;
    private final VoidAction onBack;
    private final FocusRequester backFocus;
    private final Modifier listKeys;
    private final ColorScheme scheme;
    private final FocusRequester actionFocus;
    private final MutableState attempts;
    private final MutableState focusSet;
    private final MutableState cancelling;
    private final MutableState confirm;
    private final MutableState message;
    private final List history;
    private final LazyListState listState;
    private final List requesters;
    private final SubPanelUi panel;
    private final FocusRequester supportFocus;
    private final boolean hasAction;
    private final VoidAction onCta;
    private final String link;
    private final MutableState support;
    private final MutableIntState focused;

    /**
     * Parameter order matches the call in invoke. Several neighbours share a type (three
     * FocusRequesters, five MutableStates), so swapping two of them still compiles but mis-wires
     * the screen.
     */
    public SubscriptionContent(CardSpec dimensions, VoidAction onBack, FocusRequester backFocus, Modifier listKeys, ColorScheme scheme,
            FocusRequester actionFocus, MutableState attempts, MutableState focusSet, MutableState cancelling, MutableState confirm,
            MutableState message, List history, LazyListState listState, List requesters, SubPanelUi panel, FocusRequester supportFocus,
            boolean hasAction, VoidAction onCta, String link, MutableState support, MutableIntState focused) {
        this.dimensions = dimensions;
        this.onBack = onBack;
        this.backFocus = backFocus;
        this.listKeys = listKeys;
        this.scheme = scheme;
        this.actionFocus = actionFocus;
        this.attempts = attempts;
        this.focusSet = focusSet;
        this.cancelling = cancelling;
        this.confirm = confirm;
        this.message = message;
        this.history = history;
        this.listState = listState;
        this.requesters = requesters;
        this.panel = panel;
        this.supportFocus = supportFocus;
        this.hasAction = hasAction;
        this.onCta = onCta;
        this.link = link;
        this.support = support;
        this.focused = focused;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The first argument is cast to Composer, the second is never read, and the three trailing
        // int arguments are passed as zero.
        SubscriptionBodies.screen(dimensions, onBack, backFocus, listKeys, scheme, actionFocus, attempts, focusSet, cancelling, confirm,
                message, history, listState, requesters, panel, supportFocus, hasAction, onCta, link, support, focused, (Composer) composer, 0, 0, 0);
        return Unit.INSTANCE;
    }
}
