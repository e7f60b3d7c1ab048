package app.core;

/** String joins of Kotlin templates. */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
