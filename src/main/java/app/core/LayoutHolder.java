package app.core;

/** Tags a view that holds a layout (an AndroidX marker interface R8 renamed); declares no members. */
public interface LayoutHolder {
}
