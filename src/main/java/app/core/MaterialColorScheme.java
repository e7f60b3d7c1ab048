package app.core;

/** The app colour scheme under the name some screens read it by; see ln3. */
public abstract class MaterialColorScheme extends PaywallColors {
}
