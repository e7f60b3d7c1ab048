package app.core;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt.startsWith under the name the Java callers use. */
public final class StringChecks {
    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }

    /** indexOf(text, other, startIndex, ignoreCase) with Kotlin's default mask: bit 2 startIndex, bit 3 ignoreCase. */
    public static int indexOf(String text, String other, int startIndex, boolean ignoreCase, int defaults) {
        return StringsKt.indexOf(text, other, (defaults & 2) != 0 ? 0 : startIndex, (defaults & 4) == 0 && ignoreCase);
    }

    private StringChecks() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
