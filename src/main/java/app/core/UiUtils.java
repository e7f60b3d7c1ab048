package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import io.zallator.mobile.api.models.MainConfig;
import io.zallator.mobile.api.models.SupportConfig;

/** The main screen's dialogs in their compiled form (HomeScreens' composables) and their helpers. */
public final class UiUtils {
    private UiUtils() {
    }

    /**
     * A dialog: title, main button (onConfirm), onDismiss for back and the second button, the
     * message, the second button's text (none: no second button) and an icon. The booleans, the
     * changed flags and the default mask are the compiled call's.
     */
    public static void messageDialog(String title, String confirmText, VoidAction onConfirm, VoidAction onDismiss, Object modifier,
            String message, String dismissText, boolean busy, ImageVector icon, boolean b10, boolean b11, Composer composer,
            int changed, int changed1, int defaults) {
        HomeScreens.MessageDialog(title == null ? "" : title, confirmText == null ? "OK" : confirmText, onConfirm, onDismiss,
                message, dismissText, icon, composer, 0);
    }

    /** Where to write to support: the support config's link, else the main config's. */
    public static String supportLink(SupportConfig support, MainConfig config) {
        if (support != null && support.getUrl() != null) {
            return support.getUrl();
        }
        return config != null ? config.getLinkSupport() : null;
    }

    /** The support config's contact texts, when it has any. */
    public static SupportContacts activeSupport(SupportConfig support) {
        if (support == null || (support.getTitle() == null && support.getText() == null)) {
            return null;
        }
        return new SupportContacts(support.getTitle(), support.getText());
    }

    /** The support dialog: the contacts' title and text, the link's QR code and the link (SupportDialogs.ScanHintDialog). */
    public static void supportDialog(String link, VoidAction onDismiss, String primaryContact, String secondaryContact, Composer composer,
            int changed, int defaults) {
        SupportDialogs.ScanHintDialog(link == null ? "" : link, onDismiss, primaryContact, secondaryContact, composer, 0, 0);
    }

    /** A packed Size of two floats. */
    public static long sizeOf(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    /** The support contacts a dialog shows. */
    public static final class SupportContacts {
        public final String primaryContact;
        public final String secondaryContact;

        public SupportContacts(String primaryContact, String secondaryContact) {
            this.primaryContact = primaryContact;
            this.secondaryContact = secondaryContact;
        }
    }
}
