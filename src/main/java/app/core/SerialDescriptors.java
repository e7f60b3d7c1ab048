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
}
