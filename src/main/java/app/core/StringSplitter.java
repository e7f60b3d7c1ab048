/*
 * Wraps the kotlin.text substring and split helpers for Java callers, and each method delegates
 * directly.
 */
package app.core;

import kotlin.text.StringsKt;

/** Kotlin's string helpers (kotlin.text.StringsKt) under the name their callers use. */
public final class StringSplitter {
    private StringSplitter() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String splitBy(String text, char delimiter) {
        // The text itself is the fallback, so "a:b" with ':' gives "a" and "ab" gives "ab".
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static String replaceChar(char delimiter, String text, String missing) {
        // Returns [missing] when the delimiter is absent, so "a:b" with ':' gives "b".
        return StringsKt.substringAfter(text, delimiter, missing);
    }

    public static java.util.List<String> splitChars(CharSequence text, char[] delimiters, int limit) {
        return StringsKt.split(text, delimiters, false, limit);
    }
}
