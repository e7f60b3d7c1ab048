package app.core;

/**
 * The colour scheme under the name the paywall's compact layout (PaywallScreen) reads it by, with its
 * status line colours: statusActive (a failed payment, the error colour), statusIdle (secondary text)
 * and textTertiary (muted text). AppColorScheme sets them.
 */
public abstract class ColorSet extends MaterialColorScheme {
    public long statusActive, statusIdle, textTertiary;
}
