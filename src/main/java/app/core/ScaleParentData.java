package app.core;

/** Parent data FloatBoolState hands a layout: the scale and whether it applies. */
public final class ScaleParentData {
    public float scale;
    public boolean enabled;
}
