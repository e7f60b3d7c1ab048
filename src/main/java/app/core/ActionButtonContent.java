/*
 * Holds everything the confirmation body needs. When Compose invokes it as a three-argument
 * content block, it draws SubscriptionBodies.confirmBody with those captured values. The scope and
 * the incoming changed flags are ignored and only the composer is passed on, so each recomposition
 * redraws from this object's fields.
 */
package app.core;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The cancel confirmation's body (SubscriptionScreensKt.SubscriptionActionButton): its text, confirm and back. */
public final class ActionButtonContent implements Function3 {
    private final CardSpec dimensions;
    private final ScrollState scrollState;
    private final String text;
    private final ColorScheme scheme;
    private final FocusRequester focus;
    private final VoidAction onDismiss;
    private final VoidAction onConfirm;
    private final boolean busy;

    public ActionButtonContent(CardSpec dimensions, ScrollState scrollState, String text, ColorScheme scheme, FocusRequester focus,
            VoidAction onDismiss, VoidAction onConfirm, boolean busy) {
        this.dimensions = dimensions;
        this.scrollState = scrollState;
        this.text = text;
        this.scheme = scheme;
        this.focus = focus;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.busy = busy;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The changed flags passed here are always 0, whatever the caller supplied, so the body
        // gets no hint from this call about which arguments stayed the same.
        SubscriptionBodies.confirmBody(dimensions, scrollState, text, scheme, focus, onDismiss, onConfirm, busy, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
