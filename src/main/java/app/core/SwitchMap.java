/*
 * Lookup table sized to the constants returned by NodeTools.constantsOf(3) and built once at class
 * load, with entry 0 set to 1 and every other entry left at 0.
 */
package app.core;

public abstract class SwitchMap {
    public static final int[] ordinalMap;

    static {
        int[] map = new int[NodeTools.constantsOf(3).length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        ordinalMap = map;
    }
}
