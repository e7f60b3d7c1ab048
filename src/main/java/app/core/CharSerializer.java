package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Stateless, so the shared instance can serve every use.
 */
public final class CharSerializer implements KSerializer {
    public static final CharSerializer instance = new CharSerializer();
    /**
     * The serial name is "kotlin.Char".
     */
    public static final qk2 descriptor = new qk2("kotlin.Char", kk2.e);

    @Override
    public final Object deserialize(Decoder decoder) {
        ch1.q(decoder, "decoder");
        return decoder.h();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Anything that is not a Character fails the cast with ClassCastException.
        encoder.encodeChar((Character) obj);
    }
}
