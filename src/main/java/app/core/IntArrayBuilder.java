/*
 * Growable int buffer: values holds the storage, index counts the used entries, and build returns
 * a copy trimmed to index.
 */
package app.core;

import java.util.Arrays;

public final class IntArrayBuilder extends ArrayBuilderBase {
    @Override
    public final int getSize() {
        return this.index;
    }

    @Override
    public final void ensureCapacity(final int capacity) {
        int[] grown;
        int[] original = this.values;
        if (original.length < capacity) {
            int newSize = original.length * 2;
            // Grows to the larger of double the length and the request: length 4 with capacity 5
            // gives 8, and capacity 20 gives 20.
            grown = Arrays.copyOf(original, capacity < newSize ? newSize : capacity);
            CoreUtils.checkNotNullExpressionValue(grown, "copyOf(...)");
            this.values = grown;
        }
    }

    @Override
    public final Object build() {
        int[] current = this.values;
        int[] values = Arrays.copyOf(current, this.index);
        CoreUtils.checkNotNullExpressionValue(values, "copyOf(...)");
        return new IntArrayWrapper(values);
    }

    public int[] values;

    public int index;
}
