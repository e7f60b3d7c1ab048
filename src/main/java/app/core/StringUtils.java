/*
 * Exposes the kotlin.text trimming, searching, slicing and splitting helpers to Java callers as
 * static methods. Several methods share one implementation under different names. Every method
 * delegates to StringsKt or to another method here and keeps no state.
 */
package app.core;

import kotlin.text.StringsKt;

/** Kotlin's string helpers (kotlin.text.StringsKt) under the names the Java callers use. */
public final class StringUtils {
    private StringUtils() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** take(n): the first n characters. */
    public static String take(int n, String text) {
        // Kotlin's take throws IllegalArgumentException for a negative n and returns the whole
        // text when n exceeds its length; truncate and m0 behave the same way.
        return StringsKt.take(text, n);
    }

    public static String truncate(int n, String text) {
        return StringsKt.take(text, n);
    }

    public static String m0(int n, String text) {
        return StringsKt.take(text, n);
    }

    public static String substringBefore(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static String substringAfter(String text, String delimiter) {
        // When the delimiter is missing the whole text comes back, so "key=v" with "=" gives "v"
        // and "key" gives "key".
        return StringsKt.substringAfter(text, delimiter, text);
    }

    /** trim(chars): drops the character from both ends. */
    public static String trimChars(String text, char c) {
        // Trims only runs of that one character at each end, so "--a-b--" with '-' gives "a-b".
        return StringsKt.trim(text, new char[]{c});
    }

    public static String stripChars(String text, char c) {
        return StringsKt.trim(text, new char[]{c});
    }

    public static String o0(String text, char c) {
        return StringsKt.trim(text, new char[]{c});
    }

    public static boolean P(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static java.util.List split(CharSequence text, char[] delimiters, int mask) {
        // The mask is not read; ignoreCase is false, and a limit of 0 places no cap on the number
        // of parts.
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    /** text without prefix (the arguments in the order the message text passes them). */
    public static String removePrefix(String prefix, String text) {
        return kotlin.text.StringsKt.removePrefix(text, prefix);
    }

    public static String removeSuffix(String text, String suffix) {
        return kotlin.text.StringsKt.removeSuffix(text, suffix);
    }

    public static boolean contains(CharSequence text, char c) {
        return kotlin.text.StringsKt.contains(text, c, false);
    }

    public static String trimEnd(String text, char... chars) {
        // The varargs array is copied before trimming, and "1.50" with '0' gives "1.5".
        return kotlin.text.StringsKt.trimEnd(text, java.util.Arrays.copyOf(chars, chars.length)).toString();
    }

    public static int indexOf(String text, String other, int startIndex, boolean ignoreCase, int mask) {
        // The mask is ignored here, so startIndex and ignoreCase are used exactly as passed, and
        // -1 means not found.
        return kotlin.text.StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }

    public static CharSequence n0(CharSequence text) {
        return trim(text);
    }

    public static boolean Y(CharSequence text) {
        return isBlank(text);
    }
}
