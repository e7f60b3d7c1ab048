package app.core;

/** The paywall's side panel: open (PanelOpen) or closed (PanelClosed); back closes an open one first. */
public interface PanelState {
}
