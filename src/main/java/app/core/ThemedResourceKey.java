/*
 * Serves as a hash key combining a color list, a configuration and a theme hash. Fields are
 * compared with null-safe equals.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Cache key for a theme-aware color state list: the colors, the configuration and the
 * hash of the theme (0 without a theme).
 */
public final class ThemedResourceKey {
    public final ColorStateList colors;
    public final Configuration configuration;
    public final int themeHash;

    public ThemedResourceKey(ColorStateList colors, Configuration configuration, Resources.Theme theme) {
        this.colors = colors;
        this.configuration = configuration;
        // Only the theme's hash is kept, so two themes with equal hash codes give equal keys, and
        // a theme whose hash is 0 matches a key built with no theme.
        this.themeHash = theme == null ? 0 : theme.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ThemedResourceKey)) return false;
        ThemedResourceKey other = (ThemedResourceKey) o;
        return themeHash == other.themeHash
                && (colors == null ? other.colors == null : colors.equals(other.colors))
                && (configuration == null ? other.configuration == null : configuration.equals(other.configuration));
    }

    @Override
    public int hashCode() {
        int result = colors == null ? 0 : colors.hashCode();
        result = 31 * result + (configuration == null ? 0 : configuration.hashCode());
        // Uses the usual 31-multiplier combination. For example, null colors and a null
        // configuration with themeHash 5 give 31 * 0 + 5 = 5.
        result = 31 * result + themeHash;
        return result;
    }
}
