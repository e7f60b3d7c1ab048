package app.core;

/** Helpers R8 merged into one class: here the three-part string template. */
public final class HashMath {
    private HashMath() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
