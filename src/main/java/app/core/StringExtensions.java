package app.core;

import kotlin.text.StringsKt;

/** kotlin.text helpers under the name the alert views call them by. */
public final class StringExtensions {
    private StringExtensions() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence trim(String text) {
        return StringsKt.trim(text);
    }

    public static String removePrefix(String prefix, String text) {
        return StringsKt.removePrefix(text, prefix);
    }
}
