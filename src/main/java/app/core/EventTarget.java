package app.core;

import androidx.compose.ui.graphics.vector.PathParser;

import java.util.ArrayList;

/**
 * Compose's PathParser under the name the icons use (kind 22): parsePath reads SVG path data into
 * nodes, which stay in {@link #nodes}.
 */
public final class EventTarget {
    public ArrayList nodes;
    private final PathParser parser = new PathParser();

    public EventTarget(int kind) {
    }

    public void parsePath(String pathData, ArrayList target) {
        parser.pathStringToNodes(pathData, target);
    }
}
