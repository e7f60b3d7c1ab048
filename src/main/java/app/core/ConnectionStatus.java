package app.core;

/**
 * What keeps the main button from connecting (the view model's primaryStatus). The order is the
 * one the status dialog switches on: 0 shows nothing, 1-3 are waits, 4 and 5 offer a retry.
 */
public enum ConnectionStatus {
    NONE,
    SERVER_CHANGE,
    GETTING_KEY,
    LOADING,
    NO_INTERNET,
    API_ERROR
}
