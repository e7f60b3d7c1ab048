package app.core;

/**
 * The app's colour scheme (ColorSchemes builds the two): 28 colours, then whether the scheme is the
 * extended one ThemedContainer maps onto material3 slot by slot. Slots: 0 background, 1 surface,
 * 2 surface variant, 3 highlighted surface, 4 button container, 5 outline variant / disabled container,
 * 6 content text, 7 secondary text, 8 muted text, 9 primary, 10 primary container, 11 focused primary,
 * 12 pressed primary, 13 on primary, 14 success, 15 link, 16 error, 17 warning, 18 success container,
 * 19 success pressed, 20 on error, 21 expired, 22 active, 23 on success, 24 secondary accent,
 * 25 on secondary accent, 26 outline, 27 scrim.
 */
public final class AppColorScheme extends ColorSet {

    public AppColorScheme(long c0, long c1, long c2, long c3, long c4, long c5, long c6, long c7, long c8, long c9,
            long c10, long c11, long c12, long c13, long c14, long c15, long c16, long c17, long c18, long c19,
            long c20, long c21, long c22, long c23, long c24, long c25, long c26, long c27, boolean extended) {
        background = backgroundColor = c0;
        surface = surfaceColor = c1;
        surfaceVariant = trackColor = c2;
        surfaceHighlight = highlight = c3;
        e = c4;
        f = outlineVariant = dividerColor = c5;
        g = onBackground = onSurface = textPrimary = primaryText = primaryTextColor = textColor = text = defaultText =
                titleColor = iconColor = content = defaultColor = c6;
        onSurfaceVariant = textSecondary = secondaryText = secondaryTextColor = secondary = hintColor =
                unselectedColor = qrColor = c7;
        textMuted = mutedText = muted = neutral = c8;
        primary = primaryColor = accent = selectedColor = fillColor = codeColor = c9;
        primaryContainer = c10;
        borderFocused = thumbColor = c11;
        onPrimary = c13;
        o = success = activeColor = c14;
        linkColor = c15;
        q = error = blockedColor = errorContainer = c16;
        expiredColor = c21;
        successContainer = c18;
        onError = c20;
        outline = border = borderColor = c26;
        scrim = c27;
        isExtended = extended;
        statusActive = c16;
        statusIdle = c7;
        textTertiary = c8;
    }
}
