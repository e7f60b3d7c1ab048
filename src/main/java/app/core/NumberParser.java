package app.core;

import kotlin.text.StringsKt;

/** kotlin.text's toLongOrNull(radix) under the name the alert views call it by. */
public final class NumberParser {
    private NumberParser() {
    }

    public static Long parseLong(int radix, String text) {
        return StringsKt.toLongOrNull(text, radix);
    }

    public static Long parseLong(String text) {
        return StringsKt.toLongOrNull(text);
    }

    public static Integer parseInt(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
