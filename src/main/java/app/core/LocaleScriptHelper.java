package app.core;

import android.icu.util.ULocale;
import java.util.Locale;

/** ICU's locale calls LocaleUtils uses to find a locale's likely script. */
public final class LocaleScriptHelper {
    private LocaleScriptHelper() {
    }

    public static ULocale forLocale(Locale locale) {
        return ULocale.forLocale(locale);
    }

    public static ULocale addLikelySubtags(ULocale locale) {
        return ULocale.addLikelySubtags(locale);
    }

    public static String getScript(ULocale locale) {
        return locale.getScript();
    }
}
