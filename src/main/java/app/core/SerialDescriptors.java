package app.core;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

/** kotlinx.serialization's descriptor helpers under the name the Java serializers use. */
public final class SerialDescriptors {
    private SerialDescriptors() {
    }

    /** The nullable form of a descriptor. */
    public static SerialDescriptor nullable(SerialDescriptor descriptor) {
        return SerialDescriptorsKt.getNullable(descriptor);
    }

    /** A link of a support message offered to open on a phone: its QR code and [hint] (SupportDialogs.ScanHintDialog). */
    public static void LinkButton(String url, kotlin.jvm.functions.Function0 onDismiss, Object modifier, String hint,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        SupportDialogs.ScanHintDialog(url, onDismiss, null, hint, composer, 0, 0);
    }
}
