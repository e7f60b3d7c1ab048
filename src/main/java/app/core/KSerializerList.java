/*
 * Builds ListSerializer(element) and passes descriptor, serialize and deserialize calls straight
 * to it, so lists encode and decode just as with the built-in list serializer.
 */
package app.core;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** kotlinx.serialization's list serializer (ListSerializer(element)) under the name its callers construct. */
public final class KSerializerList<E> implements KSerializer<List<E>> {
    private final KSerializer<List<E>> list;

    /**
     * Each instance builds its own list serializer once; for a String element serializer, the
     * descriptor is a list whose element is String's descriptor.
     */
    public KSerializerList(KSerializer<E> element) {
        this.list = BuiltinSerializersKt.ListSerializer(element);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return list.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, List<E> value) {
        list.serialize(encoder, value);
    }

    @Override
    public List<E> deserialize(Decoder decoder) {
        return list.deserialize(decoder);
    }
}
