/*
 * Holds what one payment-history row needs and, when Compose invokes it as the panel's content
 * lambda, draws the row through SubscriptionBodies.paymentRow. The scope and changed arguments are
 * dropped; the call always gets 0 as its flags.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import io.zallator.mobile.api.models.PaymentHistoryItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** A payment row's panel body (SubscriptionScreensKt.PaymentHistoryRow). */
public final class PaymentRowContent implements Function3 {
    private final CardSpec dimensions;
    private final long stateColor;
    private final PaymentHistoryItem item;
    private final ColorScheme scheme;
    private final ImageVector icon;

    public PaymentRowContent(CardSpec dimensions, long stateColor, PaymentHistoryItem item, ColorScheme scheme, ImageVector icon) {
        this.dimensions = dimensions;
        this.stateColor = stateColor;
        this.item = item;
        this.scheme = scheme;
        this.icon = icon;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        SubscriptionBodies.paymentRow(dimensions, stateColor, item, scheme, icon, (Composer) composer, 0);
        // Function3 must return an object, and Unit is what a Kotlin lambda returning nothing
        // gives back.
        return Unit.INSTANCE;
    }
}
