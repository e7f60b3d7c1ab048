package app.core;

/** PathFillType values (Java cannot name them): a_3 is NonZero. */
public final class a44 {
    public static final int a_3 = 0;

    private a44() {
    }
}
