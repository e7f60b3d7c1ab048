/*
 * A delayed task that can sit in a jw0 heap ordered by its time e. a inserts it while holding both
 * locks, and c records the owning heap. dispose removes it and marks it with the zk1.e sentinel,
 * so a later call to a returns 2.
 */
package a;

public abstract class iw0 implements Runnable, Comparable, zo0 {
    private volatile Object _heap;
    public long e;
    /**
     * Index within the heap, -1 until the task is placed. dispose passes it to the queue's
     * removal.
     */
    public int f;

    public iw0(final long e) {
        this.e = e;
        this.f = -1;
    }

    public final int a(final long n, final jw0 queue, final kw0 eventLoop) {
        synchronized (this) {
            if (this._heap == zk1.e) {
                return 2;
            }
            synchronized (queue) {
                final iw0[] entries = queue.a_3;
                iw0 first;
                if (entries != null) {
                    first = entries[0];
                }
                else {
                    first = null;
                }
                // Insertion goes ahead only while the loop's value in kw0.m is zero. Otherwise a
                // returns 1 and nothing is queued.
                if (kw0.m.get(eventLoop) == 0) {
                    if (first == null) {
                        queue.c = n;
                    }
                    else {
                        final long firstTime = first.e;
                        long c = n;
                        // Times are compared by difference so that wrapped long values still order
                        // correctly. queue.c moves up to the smaller of the head's time and n,
                        // never down. For example, with queue.c 100, head 150 and n 120, queue.c
                        // becomes 120, and a task with e 110 is then raised to 120.
                        if (firstTime - n < 0L) {
                            c = firstTime;
                        }
                        if (c - queue.c > 0L) {
                            queue.c = c;
                        }
                    }
                    if (this.e - queue.c < 0L) {
                        this.e = queue.c;
                    }
                    queue.a(this);
                    return 0;
                }
            }
            return 1;
        }
    }

    public final void c(final jw0 queue) {
        if (this._heap != zk1.e) {
            this._heap = queue;
            return;
        }
        throw new IllegalArgumentException("Failed requirement.");
    }

    @Override
    public final int compareTo(final Object o) {
        final long diff = this.e - ((iw0)o).e;
        if (diff > 0L) {
            return 1;
        }
        if (diff < 0L) {
            return -1;
        }
        return 0;
    }

    @Override
    public final void dispose() {
        synchronized (this) {
            final Object heap = this._heap;
            final v5 removed = zk1.e;
            if (heap == removed) {
                return;
            }
            final jw0 queue;
            if (heap instanceof jw0) {
                queue = (jw0)heap;
            }
            else {
                queue = null;
            }
            if (queue != null) {
                synchronized (queue) {
                    if (this._heap instanceof cj3) {
                        queue.b(this.f);
                    }
                }
            }
            this._heap = removed;
        }
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.e + "]";
    }
}
