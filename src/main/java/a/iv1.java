/*
 * Serializes long arrays one element at a time. j supplies an empty array, and g wraps an existing
 * array in a gv1 builder. f appends each decoded long to that builder, and k writes the first n
 * elements through the encoder.
 */
package a;

import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.Intrinsics;

public final class iv1 extends hk2 {
    public static final iv1 c = new iv1(mv1.a_3);

    public iv1(final KSerializer primitiveSerializer) {
        super(primitiveSerializer);
    }

    @Override
    public final int d(final Object arr) {
        final long[] values = (long[])arr;
        Intrinsics.checkNotNullParameter(values, "<this>");
        return values.length;
    }

    @Override
    public final void f(final m80 decoder, final int index, final Object value) {
        final gv1 builder = (gv1)value;
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Reads the element at this index using the element descriptor in b. It then stores the
        // value at the builder's current position and advances it: with position 3, the value
        // lands in slot 3 and position becomes 4.
        final long l = decoder.l(this.b, index);
        fk2.c(builder);
        final long[] buffer = builder.a_3;
        final int position = builder.b;
        builder.b = position + 1;
        buffer[position] = l;
    }

    @Override
    public final Object g(final Object obj) {
        final long[] arr = (long[])obj;
        Intrinsics.checkNotNullParameter(arr, "<this>");
        final gv1 builder = new gv1();
        builder.a_3 = arr;
        builder.b = arr.length;
        builder.b(10);
        return builder;
    }

    @Override
    public final Object j() {
        return new long[0];
    }

    @Override
    public final void k(final ja3 encoder, final Object o, final int n) {
        final long[] content = (long[])o;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");
        for (int i = 0; i < n; ++i) {
            encoder.t(this.b, i, content[i]);
        }
    }
}
