package app.core;

/** An int array IntArrayBuilder has finished. */
public final class IntArrayWrapper {
    public final int[] values;

    public IntArrayWrapper(int[] values) {
        this.values = values;
    }
}
