/*
 * Constant layout defaults: an elevation taken from LayoutTokens and a count of 1.
 */
package app.core;

public abstract class LayoutDefaults {
    public static final float defaultElevation = LayoutTokens.elevation;
    public static final int defaultCount;

    static {
        defaultCount = 1;
    }
}
