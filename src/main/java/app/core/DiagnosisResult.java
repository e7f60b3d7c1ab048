package app.core;

/**
 * Where smart status puts a connection problem. The order is the one the diagnosis banner
 * switches on (show_dialog_our_side, _whitelist, _no_internet, _sub_expired).
 */
public enum DiagnosisResult {
    OUR_SIDE,
    WHITELIST,
    NO_INTERNET,
    SUB_EXPIRED
}
