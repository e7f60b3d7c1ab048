package app.core;

public abstract class Base64Tables {
    public static final byte[] standardAlphabet;

    static {
        fy companion = fy.h;
        // Standard Base64 alphabet, where indexes 62 and 63 are '+' and '/'.
        standardAlphabet = u74.r("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").e;
        u74.r("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
