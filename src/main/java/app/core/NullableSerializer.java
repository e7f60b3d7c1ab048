/*
 * Wraps an element serializer so that it also handles null. Its descriptor is the nullable form of
 * the element's descriptor, computed once. serialize writes a null marker for null and otherwise
 * delegates. deserialize first reads the not-null mark, then either decodes through the element
 * serializer or returns decodeNull. Two instances are equal when they wrap equal element
 * serializers, and the hash is the element serializer's hash, which keeps equals and hashCode
 * consistent.
 */
package app.core;

import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class NullableSerializer implements KSerializer {
    public final KSerializer elementSerializer;
    public final SerialDescriptor elementDescriptor;

    public NullableSerializer(KSerializer serializer) {
        Checks.checkNotNullParameter(serializer, "serializer");
        this.elementSerializer = serializer;
        this.elementDescriptor = SerialDescriptorsKt.getNullable(serializer.getDescriptor());
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Checks.checkNotNullParameter(decoder, "decoder");
        if (decoder.decodeNotNullMark()) {
            return decoder.decodeSerializableValue((KSerializer)this.elementSerializer);
        }
        return decoder.decodeNull();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        Class c = o.getClass();
        Class clazz = NullableSerializer.class;
        // Requires exactly this class, not just an instanceof match.
        if (clazz != c) {
            return false;
        }
        NullableSerializer other = (NullableSerializer)o;
        if (!Checks.areEqual(this.elementSerializer, other.elementSerializer)) {
            return false;
        }
        return true;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.elementDescriptor;
    }

    @Override
    public final int hashCode() {
        return this.elementSerializer.hashCode();
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        if (object != null) {
            encoder.encodeSerializableValue((KSerializer)this.elementSerializer, object);
            return;
        }
        encoder.encodeNull();
    }
}
