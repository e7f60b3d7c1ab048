/*
 * Immutable value that pairs a stored event with its row id and transport context. Equality and
 * hashing use all three.
 */
package app.core;

public final class PersistedEvent {
    public final long id;

    public final TransportInfo transportContext;

    public final EventRecord event;

    public PersistedEvent(long j, TransportInfo transportContext, EventRecord eventRecord) {
        this.id = j;
        this.transportContext = transportContext;
        this.event = eventRecord;
    }

    public boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof PersistedEvent) {
                PersistedEvent persistedEvent = (PersistedEvent) obj;
                return this.id == persistedEvent.id && this.transportContext.equals(persistedEvent.transportContext) && this.event.equals(persistedEvent.event);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        long j = this.id;
        // Folds the 64-bit id into an int by XOR of its two halves, then mixes in each field with
        // the constant 1000003. For example, id 1 gives 1 ^ 1000003 = 1000002 before the context
        // hash is mixed in.
        return ((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    public String toString() {
        return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
