/*
 * Carries everything AlertBodies.alert needs to draw one banner card: layout sizes, colours,
 * texts, callbacks and focus requesters, all fixed when the object is built. When invoked as a
 * two-argument composable block, it ignores the incoming changed flags and hands itself and the
 * composer to AlertBodies.alert, which reads the fields directly.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.ImageVector;
import io.zallator.mobile.api.models.InfoAlert;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The content of AlertView.AlertBanner's card (AlertBodies.alert). */
public final class AlertContent implements Function2 {
    public final CardSpec dimensions;
    public final boolean compact;
    public final ImageVector imageVector;
    /**
     * Both colours are Compose Color values stored as their raw long bits; AlertBodies.alert
     * rebuilds them with toULong.
     */
    public final long textColor;
    public final boolean showButton;
    public final String button;
    public final long backgroundColor;
    public final Function0 onAction;
    /**
     * focusRequester goes to the action button and dismissFocusRequester to the close button, so
     * focus can be moved to either.
     */
    public final FocusRequester focusRequester;
    public final boolean dismissible;
    public final Function0 onDismiss;
    public final FocusRequester dismissFocusRequester;
    public final boolean hasAction;
    public final InfoAlert alert;

    public AlertContent(CardSpec dimensions, boolean compact, ImageVector imageVector, long textColor, boolean showButton,
            String button, long backgroundColor, Function0 onAction, FocusRequester focusRequester, boolean dismissible,
            Function0 onDismiss, FocusRequester dismissFocusRequester, boolean hasAction, InfoAlert alert) {
        this.dimensions = dimensions;
        this.compact = compact;
        this.imageVector = imageVector;
        this.textColor = textColor;
        this.showButton = showButton;
        this.button = button;
        this.backgroundColor = backgroundColor;
        this.onAction = onAction;
        this.focusRequester = focusRequester;
        this.dismissible = dismissible;
        this.onDismiss = onDismiss;
        this.dismissFocusRequester = dismissFocusRequester;
        this.hasAction = hasAction;
        this.alert = alert;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        AlertBodies.alert(this, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
