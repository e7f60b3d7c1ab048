/*
 * A fixed layout result of zero width and height, with an empty alignment-line map and a
 * placeChildren that does nothing.
 */
package app.core;

import java.util.Map;

public final class EmptySnapshot implements LayoutResult {

    @Override
    public final Map getAlignmentLines() {
        return EmptyMapHolder.INSTANCE;
    }

    @Override
    public final void placeChildren() {
    }

    @Override
    public final int getWidth() {
        return 0;
    }

    @Override
    public final int getHeight() {
        return 0;
    }
}
