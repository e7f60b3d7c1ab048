package app.core;

/** The panel SubscriptionActionButton shows its confirmation in. */
public final class ConfirmationPanel {
    private ConfirmationPanel() {
    }

    /**
     * The panel SubscriptionActionButton shows its confirmation in: content laid out in a column of
     * [shape], [padding] and [arrangement] on [modifier]; onDismiss, enabled and the defaulted
     * arguments are the panel's own business (its body has the buttons).
     */
    public static void draw(VoidAction onDismiss, Object p1, boolean enabled, Object p3, androidx.compose.ui.graphics.Shape shape, boolean p5,
            Object p6, PaddingBox padding, androidx.compose.foundation.layout.Arrangement.Vertical arrangement, Object p9,
            androidx.compose.ui.Modifier modifier, Object content, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        SubscriptionBodies.panel(shape, padding, arrangement, modifier, content, composer, 0);
    }
}
