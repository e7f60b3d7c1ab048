/*
 * attach adds this object to its owner's listener collection and detach removes it; owner must be
 * set before either call.
 */
package app.core;

public final class ListenerAttachment extends LifecycleBase implements Attachable {
    public ListenerOwner owner;

    @Override
    public final void attach() {
        this.owner.listeners.add(this);
    }

    @Override
    public final void detach() {
        this.owner.listeners.remove(this);
    }
}
