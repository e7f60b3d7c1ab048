package app.core;

/** A growable primitive array being decoded: its filled size, its growth, and the finished array. */
public abstract class ArrayBuilderBase {
    public abstract int getSize();

    public abstract void ensureCapacity(int capacity);

    public abstract Object build();
}
