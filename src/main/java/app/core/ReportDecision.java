package app.core;

/** What happens to a non-fatal report: sent, merged into the same one sent less than 30 minutes ago, or dropped over the caps. */
public enum ReportDecision {
    SEND,
    MERGE,
    SUPPRESS
}
