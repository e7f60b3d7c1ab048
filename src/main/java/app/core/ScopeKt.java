package app.core;

import kotlin.text.StringsKt;

/** Helpers R8 merged into one class: here kotlin.text take(n) for log texts. */
public final class ScopeKt {
    private ScopeKt() {
    }

    public static String shorten(int n, String text) {
        return StringsKt.take(text, n);
    }

    public static String truncate(int n, String text) {
        return StringsKt.take(text, n);
    }
}
