package app.core;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import java.util.List;

/**
 * PathBuilder under the name the alert banner builds its icons with: each call appends one path node,
 * and nodes is the list so far.
 */
public final class ConnectionPoolConfig {
    private final PathBuilder builder = new PathBuilder();
    public final List<PathNode> nodes = builder.getNodes();

    /** capacity: the number of nodes the icon needs, as R8 left it. */
    public ConnectionPoolConfig(int capacity) {
    }

    public void moveTo(float x, float y) {
        builder.moveTo(x, y);
    }

    public void lineTo(float x, float y) {
        builder.lineTo(x, y);
    }

    public void lineToRelative(float dx, float dy) {
        builder.lineToRelative(dx, dy);
    }

    public void horizontalLineTo(float x) {
        builder.horizontalLineTo(x);
    }

    public void horizontalLineToRelative(float dx) {
        builder.horizontalLineToRelative(dx);
    }

    public void verticalLineTo(float y) {
        builder.verticalLineTo(y);
    }

    public void verticalLineToRelative(float dy) {
        builder.verticalLineToRelative(dy);
    }

    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        builder.curveTo(x1, y1, x2, y2, x3, y3);
    }

    public void curveToRelative(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3);
    }

    public void reflectiveCurveTo(float x1, float y1, float x2, float y2) {
        builder.reflectiveCurveTo(x1, y1, x2, y2);
    }

    public void reflectiveCurveToRelative(float dx1, float dy1, float dx2, float dy2) {
        builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2);
    }

    /** An arc of radii (rx, ry) to (x, y), no rotation, the short way round. */
    public void arcTo(float rx, float ry, float x, float y, boolean positive) {
        builder.arcTo(rx, ry, 0f, false, positive, x, y);
    }

    public void close() {
        builder.close();
    }

    /** The node list under R8's name. */
    public final List<PathNode> e = nodes;

    public void w(float x, float y) {
        moveTo(x, y);
    }

    public void u(float x, float y) {
        lineTo(x, y);
    }

    public void v(float dx, float dy) {
        lineToRelative(dx, dy);
    }

    public void I(float dy) {
        verticalLineToRelative(dy);
    }

    public void m(float x1, float y1, float x2, float y2, float x3, float y3) {
        curveTo(x1, y1, x2, y2, x3, y3);
    }

    public void n(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3);
    }

    public void C(float x1, float y1, float x2, float y2) {
        reflectiveCurveTo(x1, y1, x2, y2);
    }

    public void D(float dx1, float dy1, float dx2, float dy2) {
        reflectiveCurveToRelative(dx1, dy1, dx2, dy2);
    }

    public void k() {
        close();
    }
}
