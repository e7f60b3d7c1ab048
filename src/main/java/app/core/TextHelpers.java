package app.core;

/** kotlin.text.trim under the name the TV button calls it by. */
public final class TextHelpers {
    private TextHelpers() {
    }

    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }

    public static boolean isBlank(String text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    /** split(text, delimiters) (mask 6: ignoreCase false, no limit). */
    public static java.util.List<String> split(CharSequence text, char[] delimiters, int mask) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }
}
