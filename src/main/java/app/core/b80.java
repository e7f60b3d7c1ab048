package app.core;

import androidx.compose.ui.node.ComposeUiNode;

/** ComposeUiNode.Companion under the name some layouts read it by. */
public final class b80 {
    public static final ComposeUiNode.Companion b = ComposeUiNode.Companion;

    private b80() {
    }
}
