package app.core;

/** The state ViewStateCache keeps for one view id, created empty on first request. */
public final class ViewState {
}
