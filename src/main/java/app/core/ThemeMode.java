package app.core;

/**
 * The app's themes. DEFAULT is the dark TV look (ColorSchemes.LightColorScheme, the extended scheme
 * ThemedContainer maps onto material3 slot by slot), LIGHT the light one (ColorSchemes.DarkColorScheme).
 */
public enum ThemeMode {
    DEFAULT,
    LIGHT
}
