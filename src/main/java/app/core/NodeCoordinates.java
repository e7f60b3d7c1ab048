/*
 * Defines a layout node's coordinate space: whether it is attached, its size and parent, and
 * conversions of positions and transforms to and from root, window, screen and other nodes.
 */
package app.core;

import androidx.compose.ui.geometry.Rect;

public interface NodeCoordinates {
    boolean isAttached();

    long getSize();

    NodeCoordinates getParentCoordinates();

    /**
     * Positions are passed and returned as single long values.
     */
    long localToRoot(long relativeToLocal);

    long localToWindow(long relativeToContainer);

    long localPositionOf(NodeCoordinates sourceCoordinates, long relativeToSource);

    Rect localBoundingBoxOf(NodeCoordinates sourceCoordinates, boolean clipBounds);

    void transformToScreen(float[] matrix);

    void transformFrom(NodeCoordinates sourceCoordinates, float[] matrix);

    long windowToLocal(long relativeToWindow);

    long screenToLocal_MK_Hz9U(long relativeToScreen);
}
