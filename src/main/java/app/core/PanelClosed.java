package app.core;

/** The paywall's side panel while closed. */
public final class PanelClosed implements PanelState {
    public static final PanelClosed INSTANCE = new PanelClosed();

    private PanelClosed() {
    }
}
