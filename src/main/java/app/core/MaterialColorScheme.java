package app.core;

/** The app colour scheme under the name some screens read it by; see ColorSchemeBase. */
public abstract class MaterialColorScheme extends PaywallColors {
}
