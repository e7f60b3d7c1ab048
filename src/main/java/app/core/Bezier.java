package app.core;

/** Helpers R8 merged into one class: here string joins of Kotlin templates. */
public final class Bezier {
    private Bezier() {
    }

    public static String joinKey(String prefix, String name) {
        return prefix + name;
    }
}
