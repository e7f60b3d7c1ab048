package app.core;

/** The paywall's side panel while open. */
public final class PanelOpen implements PanelState {
}
