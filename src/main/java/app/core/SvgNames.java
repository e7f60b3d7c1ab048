package app.core;

/**
 * Fixed key names, used exactly as spelled and in the order given to of(...).
 */
public abstract class SvgNames {
    public static final EventTarget attributeNames = EventTarget.of("ch", "size", "w", "style", "fFamily", "data");
    public static final EventTarget shapeNames = EventTarget.of("shapes");
}
