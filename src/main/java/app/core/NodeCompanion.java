package app.core;

import androidx.compose.ui.node.ComposeUiNode;

/** ComposeUiNode.Companion under R8's name (an inlined layout reads it before its node). */
public final class NodeCompanion {
    public static final Object b = ComposeUiNode.Companion;

    private NodeCompanion() {
    }
}
