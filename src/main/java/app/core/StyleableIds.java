/*
 * Holds one shared static table of seventeen consecutive int constants, filled once when the class
 * loads.
 */
package app.core;

public abstract class StyleableIds {
    public static final int[] attributeIds;

    static {
        attributeIds = new int[]{2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793, 2130903794,
                2130903795, 2130903796, 2130903797, 2130903798, 2130903799, 2130903800, 2130903801, 2130903802, 2130903803,
                2130903804};
    }
}
