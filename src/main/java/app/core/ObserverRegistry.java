/*
 * Extends ConfigFlow in two modes chosen by kind. In kind 0, addSource records each source with
 * its observer in an insertion-ordered linked map. onActive and onInactive then attach or detach
 * every recorded link, so sources are observed only while this object is active. In kind 1, state
 * is an AtomicBoolean raised by every setValue and postValue, and each subscriber is wrapped in a
 * BoundCallback bound to this object.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ObserverRegistry extends ConfigFlow {
    public final int kind;
    public final Object state;

    public ObserverRegistry(int i) {
        this.kind = i;
        this.state = i != 1 ? new LinkedEntryMap() : new AtomicBoolean(false);
    }

    @Override
    public void subscribe(CoroutineContext coroutineContext, ValueObserver observer) {
        switch (this.kind) {
            case 1:
                // Only kind 1 checks the context for null, and the failure names the parameter
                // "owner".
                Intrinsics.checkNotNullParameter(coroutineContext, "owner");
                super.subscribe(coroutineContext, new ObserverWrapper(new BoundCallback(this, 3, observer), 1));
                return;
            default:
                super.subscribe(coroutineContext, observer);
                return;
        }
    }

    @Override
    public void onActive() {
        switch (this.kind) {
            case 0:
                // Links are walked in insertion order and registered with observeForever, so they
                // stay attached until onInactive removes them.
                Iterator it = ((LinkedEntryMap) this.state).iterator();
                while (true) {
                    EntryIterator entries = (EntryIterator) it;
                    if (!entries.hasNext()) {
                        return;
                    }
                    SourceLink link = (SourceLink) ((Map.Entry) entries.next()).getValue();
                    link.source.observeForever(link);
                }
            default:
                return;
        }
    }

    @Override
    public void onInactive() {
        switch (this.kind) {
            case 0:
                // This mirrors onActive by detaching every link, so sources stop delivering while
                // nothing observes this object.
                Iterator it = ((LinkedEntryMap) this.state).iterator();
                while (true) {
                    EntryIterator entries = (EntryIterator) it;
                    if (!entries.hasNext()) {
                        return;
                    }
                    SourceLink link = (SourceLink) ((Map.Entry) entries.next()).getValue();
                    link.source.removeObserver(link);
                }
            default:
                return;
        }
    }

    @Override
    public void setValue(Object obj) {
        switch (this.kind) {
            // The flag is raised before the value is stored, and nothing in this class ever clears
            // it.
            case 1:
                ((AtomicBoolean) this.state).set(true);
                super.setValue(obj);
                return;
            default:
                super.setValue(obj);
                return;
        }
    }

    @Override
    public void postValue(Object obj) {
        switch (this.kind) {
            case 1:
                ((AtomicBoolean) this.state).set(true);
                super.postValue(obj);
                return;
            default:
                super.postValue(obj);
                return;
        }
    }

    public void addSource(LiveDataObservable liveDataObservable, ValueObserver observer) {
        // A null source is rejected before the map is touched.
        if (liveDataObservable == null) {
            throw new NullPointerException("source cannot be null");
        }
        // The link is built up front and simply dropped if the source is already present.
        SourceLink link = new SourceLink(liveDataObservable, observer);
        LinkedEntryMap map = (LinkedEntryMap) this.state;
        // The lookup and append work directly on the map's fields. size, start, end and the
        // next/previous links must stay consistent, and the first entry becomes both start and
        // end.
        LinkedEntry entry = map.getEntry(liveDataObservable);
        Object existing;
        if (entry != null) {
            existing = entry.value;
        } else {
            // not present yet: append a new entry at the tail
            LinkedEntry newEntry = new LinkedEntry(liveDataObservable, link);
            map.size++;
            LinkedEntry end = map.end;
            if (end == null) {
                map.start = newEntry;
                map.end = newEntry;
            } else {
                end.next = newEntry;
                newEntry.previous = end;
                map.end = newEntry;
            }
            existing = null;
        }
        SourceLink previousLink = (SourceLink) existing;
        // Re-adding a source with the same observer does nothing. With a different observer it
        // throws, and the original link stays in the map.
        if (previousLink != null && previousLink.observer != observer) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        if (previousLink != null) {
            return;
        }
        // The link is attached now only if observers are already active; otherwise onActive
        // attaches it later.
        if (this.activeCount > 0) {
            liveDataObservable.observeForever(link);
        }
    }
}
