package app.core;

import java.util.Locale;

/**
 * Shared util class for Locale based utility functions.
 */
public abstract class LocaleUtils {

    /**
     * Special pseudo-locales that never match another locale by script.
     */
    public static final Locale[] SPECIAL_PSEUDO_LOCALES = {new Locale("en", "XA"), new Locale("ar", "XB")};

    /**
     * Returns a Locale instance for the specified {@code localeTag}.
     *
     * @param localeTag The locale tag e.g. "en-US" based on BCP-47 standard.
     */
    public static Locale parseLocaleTag(String localeTag) {
        // An ill-formed tag does not throw. The first ill-formed subtag and everything after it
        // are ignored.
        return Locale.forLanguageTag(localeTag);
    }

    /**
     * Indicates whether the two locales are equal, or have the same language and the same
     * likely script.
     *
     * @param locale  the locale
     * @param other  the locale being matched against the {@code locale}
     * @return true if the locales are equal or equivalent
     */
    public static boolean matchesLocale(Locale locale, Locale other) {
        if (locale.equals(other)) {
            return true;
        } else if (!locale.getLanguage().equals(other.getLanguage())) {
            return false;
        }

        // never match a special pseudo locale by script
        for (Locale pseudoLocale : SPECIAL_PSEUDO_LOCALES) {
            // A pseudo-locale matches only an equal locale, and that case already returned true
            // above.
            if (pseudoLocale.equals(locale) || pseudoLocale.equals(other)) {
                return false;
            }
        }

        String aScript = LocaleScriptHelper.getScript(LocaleScriptHelper.addLikelySubtags(LocaleScriptHelper.forLocale(locale)));
        // Without a likely script, a locale with no country matches any country of the same
        // language. Otherwise both countries must be equal.
        if (aScript.isEmpty()) {
            String country = locale.getCountry();
            return country.isEmpty() || country.equals(other.getCountry());
        }
        return aScript.equals(LocaleScriptHelper.getScript(LocaleScriptHelper.addLikelySubtags(LocaleScriptHelper.forLocale(other))));
    }
}
