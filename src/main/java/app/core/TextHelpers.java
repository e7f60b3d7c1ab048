package app.core;

/** kotlin.text.trim under the name the TV button calls it by. */
public final class TextHelpers {
    private TextHelpers() {
    }

    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
