package app.core;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt.isBlank under the name the Java callers use. */
public final class Texts {
    private Texts() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
