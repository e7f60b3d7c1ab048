package app.core;

/** PathFillType values (Java cannot name them): NonZero is PathFillType.NonZero (0). */
public final class PathFillTypes {
    public static final int NonZero = 0;

    private PathFillTypes() {
    }
}
