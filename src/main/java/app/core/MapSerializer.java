/*
 * Wraps kotlinx.serialization's built-in map serializer with String keys; the constructor builds
 * it once from the given value serializer. The descriptor, serialize and deserialize members all
 * pass straight through to that one instance, so the encoded form is the same as calling the
 * built-in MapSerializer directly.
 */
package app.core;

import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.StringSerializer;

/** kotlinx.serialization's map serializer with String keys (MapSerializer(String.serializer(), value)). */
public final class MapSerializer<V> implements KSerializer<Map<String, V>> {
    private final KSerializer<Map<String, V>> map;

    public MapSerializer(KSerializer<V> value) {
        // Keys always use the String serializer, and only the value serializer comes from the
        // caller.
        this.map = BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, value);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return map.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, Map<String, V> value) {
        map.serialize(encoder, value);
    }

    @Override
    public Map<String, V> deserialize(Decoder decoder) {
        return map.deserialize(decoder);
    }
}
