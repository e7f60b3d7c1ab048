package app.core;

/** A boxed Dp (Java cannot box androidx.compose.ui.unit.Dp), ordered by its value. */
public final class wp0 implements Comparable<wp0> {
    public final float e;

    public wp0(float value) {
        e = value;
    }

    @Override
    public int compareTo(wp0 other) {
        return Float.compare(e, other.e);
    }
}
