package app.core;

/**
 * The app's colour scheme: 28 colours in a fixed slot order (see AppColorScheme) and a flag. The
 * screens read it under several names (ColorSchemeBase, ThemeColors, ColorScheme, AppColors, PaywallColors,
 * MaterialColorScheme, AppColorScheme), one class chain, so one object serves every name; the fields
 * below are the names they read, each set from one slot.
 */
public abstract class ColorSchemeBase {
    // slots by their letter: e (4) button container, f (5) disabled container, g (6) content,
    // o (14) success, q (16) error
    public long e, f, g, o, q;

    public long background, backgroundColor;
    public long surface, surfaceColor;
    public long surfaceVariant, trackColor;
    public long surfaceHighlight, highlight;
    public long outlineVariant, dividerColor;
    public long onBackground, onSurface, textPrimary, primaryText, primaryTextColor, textColor, text, defaultText,
            titleColor, iconColor, content, defaultColor;
    public long onSurfaceVariant, textSecondary, secondaryText, secondaryTextColor, secondary, hintColor,
            unselectedColor;
    public long textMuted, mutedText, muted, neutral;
    public long primary, primaryColor, accent, selectedColor, fillColor, codeColor;
    public long primaryContainer;
    public long borderFocused, thumbColor;
    public long onPrimary, qrColor;
    public long success, activeColor;
    public long linkColor;
    public long error, blockedColor, errorContainer;
    public long expiredColor;
    public long successContainer;
    public long onError;
    public long outline, border, borderColor;
    public long scrim;
    public boolean isExtended;
}
