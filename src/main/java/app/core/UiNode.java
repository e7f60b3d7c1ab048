package app.core;

/** ComposeUiNode.Companion, which the Java layouts touch before reading its constructor and setters. */
public final class UiNode {
    public static final Object companion = ComposeNodes.nodeFactory;

    private UiNode() {
    }
}
