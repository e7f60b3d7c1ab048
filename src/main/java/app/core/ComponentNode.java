/*
 * Tree node whose events bubble upward, and which supplies one shared default value.
 */
package app.core;

public final class ComponentNode extends LifecycleBase implements ValueProvider {
    public static final ComponentFactory DEFAULT_VALUE = new ComponentFactory(4);
    public NodeEventHandler handler;

    /**
     * The handler runs here first, then at each ancestor returned by findParent until null. A null
     * handler fails on the first call.
     */
    public final void dispatchEvent(NodeCoordinates nodeCoordinates) {
        this.handler.invoke(nodeCoordinates);
        ComponentNode componentNode = (ComponentNode) SerialDescriptors.findParent(this);
        if (componentNode != null) {
            componentNode.dispatchEvent(nodeCoordinates);
        }
    }

    @Override
    public final Object provide() {
        return DEFAULT_VALUE;
    }
}
