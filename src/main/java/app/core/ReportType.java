/*
 * Three report categories; their ordinals follow declaration order, so reordering the constants
 * changes those ordinals.
 */
package app.core;

public enum ReportType {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI;
}
