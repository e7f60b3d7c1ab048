/*
 * Builds a table from LifecycleEvent ordinal to case number, ON_START 1 and ON_STOP 2, others 0; a
 * constant missing at runtime stays 0.
 */
package app.core;

public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$app$core$LifecycleEvent;

    static {
        int[] map = new int[LifecycleEvent.values().length];
        try {
            map[LifecycleEvent.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$LifecycleEvent = map;
    }
}
