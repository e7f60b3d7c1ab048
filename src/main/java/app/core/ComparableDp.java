package app.core;

/** A boxed Dp (Java cannot box androidx.compose.ui.unit.Dp), ordered by its value. */
public final class ComparableDp implements Comparable<ComparableDp> {
    public final float value;

    public ComparableDp(float value) {
        this.value = value;
    }

    @Override
    public int compareTo(ComparableDp other) {
        return Float.compare(value, other.value);
    }
}
