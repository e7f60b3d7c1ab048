/*
 * A named list of shapes with a closed flag. newCall builds a GroupContent bound to the given
 * host, layer and this group, and toString prints the name with each shape.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroup implements UiStateFactory {
    public final String name;
    public final List shapes;
    public final boolean isClosed;

    public ShapeGroup(String groupName, List shapes, boolean isClosed) {
        this.name = groupName;
        this.shapes = shapes;
        this.isClosed = isClosed;
    }

    @Override
    public final Drawable2 newCall(ShapeHost proto, LayerBase category) {
        return new GroupContent(proto, category, this);
    }

    @Override
    public final String toString() {
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.shapes.toArray()) + "}";
    }
}
