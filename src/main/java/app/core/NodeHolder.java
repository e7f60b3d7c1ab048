/*
 * Exposes ComposeUiNode.Companion through four static fields that all hold the same object, so
 * layout code can read it under whichever of these names it uses.
 */
package app.core;

import androidx.compose.ui.node.ComposeUiNode;

/** ComposeUiNode.Companion under the name some layouts read it by. */
public final class NodeHolder {
    public static final ComposeUiNode.Companion constructor = ComposeUiNode.Companion;
    public static final ComposeUiNode.Companion _this = ComposeUiNode.Companion;
    public static final ComposeUiNode.Companion Companion = ComposeUiNode.Companion;
    public static final ComposeUiNode.Companion instance = ComposeUiNode.Companion;

    private NodeHolder() {
    }
}
