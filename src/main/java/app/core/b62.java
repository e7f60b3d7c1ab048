package app.core;

import androidx.compose.ui.graphics.vector.PathNode;
import java.util.ArrayList;

/** A PathBuilder for built icons: each call appends one path node to e. */
public final class b62 {
    public final ArrayList<PathNode> e;

    public b62(int capacity) {
        e = new ArrayList<>(capacity);
    }

    public void w(float x, float y) {
        e.add(new PathNode.MoveTo(x, y));
    }

    public void u(float x, float y) {
        e.add(new PathNode.LineTo(x, y));
    }

    public void v(float dx, float dy) {
        e.add(new PathNode.RelativeLineTo(dx, dy));
    }

    public void H(float y) {
        e.add(new PathNode.VerticalTo(y));
    }

    public void I(float dy) {
        e.add(new PathNode.RelativeVerticalTo(dy));
    }

    public void t(float dx) {
        e.add(new PathNode.RelativeHorizontalTo(dx));
    }

    public void k() {
        e.add(PathNode.Close.INSTANCE);
    }
}
