/*
 * Serializes primitive double arrays for kotlinx.serialization. Encoding writes each element with
 * its index, and decoding goes through a growable DoubleListBuilder: toBuilder wraps an existing
 * array, then readElement appends each decoded value at the builder's position. empty supplies the
 * zero-length array used when there are no elements.
 */
package app.core;

import kotlinx.serialization.KSerializer;

public final class DoubleArraySerializer extends ArraySerializerBase {
    /**
     * The shared instance hands DoubleValueSerializer to the base class as the element serializer.
     */
    public static final DoubleArraySerializer INSTANCE = new DoubleArraySerializer(DoubleValueSerializer.INSTANCE);

    @Override
    public final int collectionSize(Object o) {
        double[] dArr = (double[]) o;
        Checks.checkNotNull(dArr, "<this>");
        return dArr.length;
    }

    @Override
    public final void readElement(ElementDecoder decoder, int index, Object obj) {
        DoubleListBuilder builder = (DoubleListBuilder) obj;
        Checks.checkNotNull(builder, "builder");
        double value = decoder.decodeDouble(descriptor, index);
        // Capacity is checked before the write so that the position++ store below stays inside the
        // buffer.
        ArrayBuilderBase.ensureCapacityDefault(builder);
        builder.buffer[builder.position++] = value;
    }

    @Override
    public final Object empty() {
        return new double[0];
    }

    @Override
    public final Object toBuilder(Object obj) {
        double[] dArr = (double[]) obj;
        Checks.checkNotNull(dArr, "<this>");
        DoubleListBuilder builder = new DoubleListBuilder();
        builder.buffer = dArr;
        // Setting position to the array length makes decoded elements land after the existing
        // ones; a 3-element array gives position 3.
        builder.position = dArr.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final void serialize(ElementEncoder encoder, Object content, int size) {
        double[] dArr = (double[]) content;
        Checks.checkNotNull(encoder, "encoder");
        Checks.checkNotNull(dArr, "content");
        // Only the first size entries are written, each preceded by encodeElement with its index.
        for (int i = 0; i < size; i++) {
            double value = dArr[i];
            Checks.checkNotNull(descriptor, "descriptor");
            encoder.encodeElement(descriptor, i);
            encoder.encodeDouble(value);
        }
    }

    public DoubleArraySerializer(KSerializer serializer) {
        super(serializer);
    }
}
