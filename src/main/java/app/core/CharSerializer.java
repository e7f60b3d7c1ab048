/*
 * Converts a single char with kotlinx.serialization under a primitive descriptor named
 * kotlin.Char. The shared instance and descriptor are built once, when the class loads. Decoding
 * reads one char from the decoder, and encoding writes the given value.
 */
package app.core;

import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.Intrinsics;

public final class CharSerializer implements KSerializer {
    public static final CharSerializer instance = new CharSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlin.Char", PrimitiveKind.CHAR.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return decoder.decodeChar();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // A value of another type fails this cast with ClassCastException, and a null fails when
        // it is unboxed.
        encoder.encodeChar((Character) obj);
    }
}
