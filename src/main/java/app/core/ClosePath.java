package app.core;

import androidx.compose.ui.graphics.vector.PathNode;

/** PathNode.Close under the name the alert banner adds it by. */
public final class ClosePath {
    public static final PathNode.Close INSTANCE = PathNode.Close.INSTANCE;

    private ClosePath() {
    }
}
