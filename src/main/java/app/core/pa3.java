package app.core;

import kotlin.text.StringsKt;

/** kotlin.text helpers under the name the home screen calls them by. */
public final class pa3 {
    private pa3() {
    }

    /** isBlank */
    public static boolean Y(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** trim */
    public static CharSequence n0(String text) {
        return StringsKt.trim(text);
    }
}
