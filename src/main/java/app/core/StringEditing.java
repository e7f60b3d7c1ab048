package app.core;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt.removePrefix under the name the Java callers use (prefix first). */
public final class StringEditing {
    private StringEditing() {
    }

    public static String removePrefix(String prefix, String text) {
        return StringsKt.removePrefix(text, prefix);
    }
}
