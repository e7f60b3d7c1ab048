package app.core;

import java.nio.charset.Charset;

/** Kotlin's charsets (kotlin.text.Charsets) under the name their callers use. */
public final class TextCharsets {
    public static final Charset DEFAULT = kotlin.text.Charsets.UTF_8;

    private TextCharsets() {
    }
}
